package com.privovio.data_additionalinformation.datasource

import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager

/**
 * Time as the additional-information repositories see it (cache expiry).
 */
interface AdditionalInformationTimeEventDataSource {
    fun currentTimeMillis(): Long
}

class AdditionalInformationTimeEventDataSourceImpl(
    private val timeEventManager: TimeEventManager = TimeEventManager.Default,
) : AdditionalInformationTimeEventDataSource {
    override fun currentTimeMillis(): Long = timeEventManager.currentTimeMillis()
}
