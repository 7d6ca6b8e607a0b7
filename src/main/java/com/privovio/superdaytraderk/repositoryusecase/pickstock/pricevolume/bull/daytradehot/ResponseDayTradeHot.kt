package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.daytradehot

import com.google.gson.annotations.SerializedName

/**
 * 當沖熱門
 *
 * @property id 股票代號
 * @property name 股票名稱
 * @property volume 當沖成交量
 */
data class ResponseDayTradeHot(
    @SerializedName("股票代號")
    val id: String = "",
    @SerializedName("股票名稱")
    val name: String = "",
    @SerializedName("當沖成交量")
    val volume: String = "",
)
