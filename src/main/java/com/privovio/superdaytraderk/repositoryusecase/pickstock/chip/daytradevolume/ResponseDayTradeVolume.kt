package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.daytradevolume

import com.google.gson.annotations.SerializedName

/**
 * @property id 股票代號
 * @property name 股票名稱
 * @property volumeRate 昨量比
 * @property volume 當沖成交量
 */
data class ResponseDayTradeVolume(
    @SerializedName("股票代號")
    val id: String,

    @SerializedName("股票名稱")
    val name: String,

    @SerializedName("昨量比")
    val volumeRate: String,

    @SerializedName("當沖成交量_近1天")
    val volume: String
)
