/*
 * Loads the repository's strings on IO and converts each yyyyMMdd value into a Calendar.
 */
package com.privovio.superdaytraderk.repositoryusecase.fundid.id190

import com.privovio.superdaytraderk.utils.yyyyMMddToCalendar
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FundId190UseCase(
    private val repository: FundId190Repository,
) {
    suspend fun getData(): List<Calendar> {
        // getOrThrow rethrows a failed fetch, and mapNotNull drops entries that fail to parse.
        return withContext(Dispatchers.IO) {
            repository.getData()
        }.getOrThrow().mapNotNull { item ->
            yyyyMMddToCalendar(item)
        }
    }
}
