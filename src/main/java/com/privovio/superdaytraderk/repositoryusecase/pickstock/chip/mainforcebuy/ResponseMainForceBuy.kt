package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.mainforcebuy

import com.google.gson.annotations.SerializedName

//function: 主力買進比例
data class ResponseMainForceBuy(
    @SerializedName("股票代號")
    val id: String,
    @SerializedName("股票名稱")
    val name: String,
    @SerializedName("近1日前15大主力買賣超％")
    val buySell: String,
    @SerializedName("當沖成交量")
    val volume: String
)
