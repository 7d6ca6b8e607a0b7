/*
 * Holds one focus-industry record as an AdditionalInformation subtype: an index with its
 * timestamp, change range and transaction amount, three numeric columns, and two focus stocks,
 * each with a column value and a capital figure, along with string constants naming the response
 * type and the rank, mark and web socket request types.
 */
package com.privovio.publicfeature.additionalinformation.focusindustry

import com.privovio.domain_additionalinformation.data.AdditionalInformation

/**
 * 焦點產業
 */
data class FocusIndustry(
    val type: String?,
    val index: Int,
    val timestamp: Long,
    val commKey: String,
    val indexCompilationType: Int,
    val changeRange: Double,
    val transactionAmount: Double,
    val column1: Double,
    val column2: Double,
    val column3: Double,
    val focusStock1: String,
    val focusStock1Column: Double,
    val focusStock1Capital: Double,
    val focusStock2: String,
    val focusStock2Column: Double,
    val focusStock2Capital: Double
) : AdditionalInformation() {

    /**
     * These are compile-time constant strings, so each can be used wherever Kotlin requires a
     * constant expression, such as annotation arguments or when branches.
     */
    companion object {
        /**
         * 回傳資料類型
         */
        const val RESPONSE_TYPE = "IEnumerable<FocusIndustry>"

        /**
         * web socket 資料請求 Type
         */
        const val RANK_WEB_SOCKET_REQUEST_TYPE = "RankRequest"

        /**
         * 排行請求類型
         */
        const val RANK_REQUEST_TYPE = "FocusIndustryRankRequest"

        /**
         * 標記請求類型
         */
        const val MARK_REQUEST_TYPE = "FocusIndustryMarkRequest"
    }
}
