/*
 * Carries one flow-wall signal record with its prices and accumulated volume, so it can be ordered
 * against other additional information.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.data.Signal

data class DayTradeFlowWallSignal(
    val commKey: String,
    val channel: String,
    val serialNumber: Long,
    val isMatch: Boolean,
    val matchCount: Int,
    val timeMillis: Long,
    val close: Double,
    val open: Double,
    val high: Double,
    val low: Double,
    val priceChanged: Double,
    val quoteChanged: Double,
    val priceLimitState: Int,
    //累積量
    val accVolume: Long,
) : AdditionalInformation() {
    override fun compareTo(other: AdditionalInformation): Int {
        return if (other is Signal) {
            // Only a Signal with the same commKey is ordered by time. A different commKey, or any
            // non-Signal, falls through to the base comparison.
            if (other.commKey == commKey) {
                // For example, timeMillis 1000 against signalTime 2000 gives a negative result, so
                // this record sorts first.
                timeMillis.compareTo(other.signalTime)
            } else super.compareTo(other)
        } else {
            super.compareTo(other)
        }
    }
}
