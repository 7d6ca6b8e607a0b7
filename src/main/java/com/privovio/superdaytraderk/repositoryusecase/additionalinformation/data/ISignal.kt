/*
 * Holds a signal with a key, a channel, a match flag and a time. When compared with a Signal of
 * the same commKey, it orders by time alone; otherwise it defers to the base comparison.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.Signal

data class ISignal(
    val commKey: String,
    val channel: String,
    val isMatch: Boolean,
    val timeInMillis: Long,
) : AdditionalInformation() {
    override fun compareTo(other: AdditionalInformation): Int =
        if (other is Signal) {
            if (other.commKey == commKey) {
                this.timeInMillis.compareTo(other.signalTime)
            } else super.compareTo(other)
        } else {
            super.compareTo(other)
        }
}
