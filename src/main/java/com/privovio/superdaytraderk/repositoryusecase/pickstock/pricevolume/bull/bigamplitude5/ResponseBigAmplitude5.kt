/*
 * Holds one raw table row as strings; each @SerializedName value is the column title whose index
 * the repository looks up.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bigamplitude5

import com.google.gson.annotations.SerializedName

data class ResponseBigAmplitude5(
    @SerializedName("股票代號")
    val id: String,
    @SerializedName("股票名稱")
    val name: String,
    @SerializedName("當沖成交量")
    val volume: String,
    @SerializedName("近5日振幅(%)")
    val amplitude: String
)
