/*
 * Holds one raw response row; every column stays a string, and MainForceSellRepository converts
 * the numbers later.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.mainforcesell

import com.google.gson.annotations.SerializedName

data class ResponseMainForceSell(
    @SerializedName("股票代號") val id: String,
    @SerializedName("股票名稱") val name: String,
    @SerializedName("近1日前15大主力買賣超％") val buySell: String,
    @SerializedName("當沖成交量") val volume: String
)
