package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup20ma

import com.google.gson.annotations.SerializedName

/**
 * @param volume 當沖成交量
 */
data class ResponseCrossUp20MA(
    @SerializedName("股票代號")
    val id: String,
    @SerializedName("股票名稱")
    val name: String,
    @SerializedName("當沖成交量")
    val volume: String
)
