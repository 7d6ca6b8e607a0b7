package com.privovio.data_additionalinformation.datasource

import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Time as the additional-information repositories see it (cache expiry).
 */
interface AdditionalInformationTimeEventDataSource {
    fun currentTimeMillis(): Long

    /**
     * Emits each time the kept records of a trading day expire.
     */
    fun expiredEvents(): Flow<Unit>
}

class AdditionalInformationTimeEventDataSourceImpl(
    private val timeEventManager: TimeEventManager = TimeEventManager.Default,
) : AdditionalInformationTimeEventDataSource {
    override fun currentTimeMillis(): Long = timeEventManager.currentTimeMillis()

    override fun expiredEvents(): Flow<Unit> = flow {
        while (true) {
            val now = timeEventManager.currentTimeMillis()
            delay(timeEventManager.nextExpiredTimeMillis(now) - now)
            emit(Unit)
        }
    }
}
