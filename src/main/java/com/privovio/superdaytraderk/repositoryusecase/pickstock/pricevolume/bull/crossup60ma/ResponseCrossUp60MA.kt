package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup60ma

import com.google.gson.annotations.SerializedName

/**
 * Each name must match a column title in the response.
 */
data class ResponseCrossUp60MA(
    @SerializedName("股票代號")
    val id: String,
    @SerializedName("股票名稱")
    val name: String,
    @SerializedName("當沖成交量")
    val volume: String,
)
