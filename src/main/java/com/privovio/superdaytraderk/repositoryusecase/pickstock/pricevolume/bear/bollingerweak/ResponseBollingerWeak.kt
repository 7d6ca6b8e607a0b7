package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.bollingerweak

import com.google.gson.annotations.SerializedName

/**
 * 開布林帶弱勢選股 Response
 */
data class ResponseBollingerWeak(
    @SerializedName("股票代號")
    val id: String,
    @SerializedName("股票名稱")
    val name: String,
    @SerializedName("開布林係數")
    val diff: String,
    @SerializedName("近1期_布林帶寬")
    val range: String
)
