/*
 * Gson model of the fund ID reply; fields absent from the JSON keep their defaults, and isNoData
 * compares data with the NO_DATA default.
 */
package com.privovio.superdaytraderk.service.fundidzip

import com.google.gson.annotations.SerializedName

data class FundIdZipResponse(
    @SerializedName("state") val stateCode: String = "",
    @SerializedName("queryNumber") val password: String = "",
    @SerializedName("data") val data: String = NO_DATA
) {
    companion object {
        const val NO_DATA = "NO_DATA_YOLO"
    }
    val isNoData: Boolean
        get() = data == NO_DATA
}
