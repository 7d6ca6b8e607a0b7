/*
 * Holds one raw row as strings, with each property tied by @SerializedName to a column title.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown5ma

import com.google.gson.annotations.SerializedName

data class ResponseCrossDown5MA(
    @SerializedName("股票代號") val id: String,
    @SerializedName("股票名稱") val name: String,
    @SerializedName("當沖成交量") val volume: String,
)
