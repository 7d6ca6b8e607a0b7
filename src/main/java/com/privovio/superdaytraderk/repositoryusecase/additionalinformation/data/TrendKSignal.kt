package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * Trend k訊號
 *
 * @property commKey 股票代號
 * @property timeInMillis 時間
 */
data class TrendKSignal(
        val commKey : String,
        val timeInMillis: Long
) : AdditionalInformation()
