/*
 * Describes one result row as text fields, each bound to the table column whose header title
 * matches its @SerializedName value.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.strong10

import com.google.gson.annotations.SerializedName

data class ResponseStrong10(
    @SerializedName("股票代號")
    val id: String,
    @SerializedName("股票名稱")
    val name: String,
    @SerializedName("近10日漲跌幅%")
    val quoteChanged: String,
    @SerializedName("當沖成交量")
    val volume: String
)
