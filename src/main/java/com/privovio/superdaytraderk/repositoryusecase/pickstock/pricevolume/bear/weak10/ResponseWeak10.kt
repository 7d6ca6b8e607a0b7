/*
 * Holds one service row as raw strings, with each property bound by @SerializedName to the column
 * title whose cell fills it.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.weak10

import com.google.gson.annotations.SerializedName

data class ResponseWeak10(
    @SerializedName("股票代號") val id: String,
    @SerializedName("股票名稱") val name: String,
    @SerializedName("近10日漲跌幅%") val quoteChanged: String,
    @SerializedName("當沖成交量") val volume: String
)
