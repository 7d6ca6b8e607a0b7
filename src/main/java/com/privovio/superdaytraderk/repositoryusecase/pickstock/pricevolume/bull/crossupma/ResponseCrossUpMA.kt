/*
 * Holds one raw row as text, and each @SerializedName names the column title that the repository
 * reads reflectively.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossupma

import com.google.gson.annotations.SerializedName

data class ResponseCrossUpMA(
    @SerializedName("股票代號") val id: String,
    @SerializedName("股票名稱") val name: String,
    @SerializedName("今日氣勢") val range: String,
    @SerializedName("當沖成交量") val volume: String,
)
