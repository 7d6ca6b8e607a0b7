package com.privovio.domain_additionalinformation.data

/**
 * The common shape of a signal record: its target, whether the signal holds, when it fired and on
 * which channel. Typed signal records compare themselves with it by [signalTime].
 */
data class Signal(
    val commKey: String,
    val channel: String,
    val isMatch: Boolean,
    val signalTime: Long,
) : AdditionalInformation() {
    override fun compareTo(other: AdditionalInformation): Int {
        return if (other is Signal && other.commKey == commKey) {
            signalTime.compareTo(other.signalTime)
        } else {
            super.compareTo(other)
        }
    }
}
