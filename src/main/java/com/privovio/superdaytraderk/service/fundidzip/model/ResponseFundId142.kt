package com.privovio.superdaytraderk.service.fundidzip.model

import com.google.gson.annotations.SerializedName

/**
 * FundId 142：單一券商某日某期別的個股買賣超，一列一檔股票。
 * Each field is read from the column named by @SerializedName; a missing column gives null.
 */
data class ResponseFundId142(
    @SerializedName("股票代號")
    val stockId: String?,
    @SerializedName("股票名稱")
    val stockName: String?,
    @SerializedName("買進張數")
    val buy: Double?,
    @SerializedName("賣出張數")
    val sell: Double?,
    @SerializedName("買賣超")
    val net: Double?
)
