/*
 * Raw service row with every field kept as text. Each @SerializedName value is the column title
 * that Strong5Repository matches to find that field's cell.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.strong5

import com.google.gson.annotations.SerializedName

data class ResponseStrong5(
    @SerializedName("股票代號")
    val id: String,
    @SerializedName("股票名稱")
    val name: String,
    @SerializedName("近5日漲跌幅%")
    val quoteChanged: String,
    @SerializedName("當沖成交量")
    val volume: String
)
