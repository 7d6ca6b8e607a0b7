/*
 * Describes one raw table row in which every field is a string, and each @SerializedName value
 * names the table column it is read from.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.weak5

import com.google.gson.annotations.SerializedName

data class ResponseWeak5(
    @SerializedName("股票代號")
    val id: String,
    @SerializedName("股票名稱")
    val name: String,
    @SerializedName("近5日漲跌幅%")
    val quoteChanged: String,
    @SerializedName("當沖成交量")
    val volume: String
)
