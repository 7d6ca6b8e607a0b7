package com.privovio.data_additionalinformation.model.timeevent

/**
 * The clock the additional-information caches measure expiry with.
 */
interface TimeEventManager {
    fun currentTimeMillis(): Long

    /**
     * The device clock.
     */
    object Default : TimeEventManager {
        override fun currentTimeMillis(): Long = System.currentTimeMillis()
    }
}
