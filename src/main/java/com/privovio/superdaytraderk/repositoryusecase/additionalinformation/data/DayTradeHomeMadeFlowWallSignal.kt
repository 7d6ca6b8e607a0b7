/*
 * Holds a home-made flow-wall signal that has only a key, a channel, a match flag and a time. It
 * is ordered by time against a Signal with the same commKey, and by the base comparison in every
 * other case.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.Signal

data class DayTradeHomeMadeFlowWallSignal(
    val commKey: String,
    val channel: String,
    val isMatch: Boolean,
    val timeInMillis: Long,
) : AdditionalInformation() {
    override fun compareTo(other: AdditionalInformation): Int {
        return if (other is Signal) {
            if (other.commKey == commKey) {
                timeInMillis.compareTo(other.signalTime)
            } else super.compareTo(other)
        } else {
            super.compareTo(other)
        }
    }
}
