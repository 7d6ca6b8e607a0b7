/*
 * Carries one row of the stock label table, where each @SerializedName value is the column title
 * that StockLabelRepository matches to fill that constructor parameter.
 */
package com.privovio.superdaytraderk.repositoryusecase.stocklabel

import com.google.gson.annotations.SerializedName

data class ResponseStockLabel(
    @SerializedName("股票代號")
    val stockId: String,

    @SerializedName("股票名稱")
    val stockName: String,

    //可先買後賣現股當沖註記
    @SerializedName("可先買後賣現股當沖註記")
    val buySell: String,

    //豁免平盤下融券賣出註記
    @SerializedName("豁免平盤下融券賣出註記")
    val sell: String,

    //停券
    @SerializedName("停券")
    val stopMargin: String,

    //停資
    @SerializedName("停資")
    val stopMoney: String
)
