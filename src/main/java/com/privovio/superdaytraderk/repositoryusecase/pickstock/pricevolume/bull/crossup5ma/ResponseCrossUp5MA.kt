/*
 * Raw DTNO row: each @SerializedName is a column title that asResponse looks up.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup5ma

import com.google.gson.annotations.SerializedName

data class ResponseCrossUp5MA(
    @SerializedName("股票代號") val id: String,
    @SerializedName("股票名稱") val name: String,
    @SerializedName("當沖成交量") val volume: String
)
