/*
 * Wraps another AuthStatusRepository and forwards getAuthFlow, getAuth, setAuth and clearCache to
 * it, keeping its results. A successful status passes through unchanged, and a failure is rebuilt
 * around the same throwable.
 */
package com.privovio.superdaytraderk.repositoryusecase.auth

import com.privovio.publicfeature.extension.getTaipeiTime
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class YearEndVipAuthStatusRepository(
    private val remoteConfig: FirebaseRemoteConfig,
    private val repository: AuthStatusRepository
) : AuthStatusRepository {

    /**
     * The map returns each status as it is, so this flow emits exactly what the wrapped flow
     * emits.
     */
    override fun getAuthFlow(): Flow<MemberAuthStatus> = repository.getAuthFlow().map { status ->
        status
    }

    override suspend fun getAuth(): Result<MemberAuthStatus> {
        val statusResult = repository.getAuth()
        return if (statusResult.isSuccess) {
            val status = statusResult.getOrNull() as MemberAuthStatus
            // Wrapping a plain value in runCatching cannot throw, so this branch always returns
            // success with the wrapped status.
            runCatching {
                status
            }
        } else {
            val statusException = statusResult.exceptionOrNull() as Throwable
            Result.failure(statusException)
        }
    }

    override suspend fun setAuth(status: MemberAuthStatus) {
        repository.setAuth(status)
    }

    override suspend fun clearCache() {
        repository.clearCache()
    }

    /**
     * Both comparisons are strict, so a time equal to the start or end counts as outside the
     * window.
     */
    private fun isInDuration(time: Calendar): Boolean {
        return time.after(getStartTime()) && time.before(getEndTime())
    }

    private fun getStartTime(): Calendar {
        return getTaipeiTime(0)
    }

    private fun getEndTime(): Calendar {
        return getTaipeiTime(0)
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string into epoch milliseconds. Empty text, unparseable text
     * and a null parse result all give 0.
     */
    private fun parseRemoteTime(time: String): Long {
        return if (time.isNotEmpty()) {
            try {
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.TAIWAN
                ).parse(time)?.time ?: 0
            } catch (e: ParseException) {
                0
            }
        } else {
            0
        }
    }
}
