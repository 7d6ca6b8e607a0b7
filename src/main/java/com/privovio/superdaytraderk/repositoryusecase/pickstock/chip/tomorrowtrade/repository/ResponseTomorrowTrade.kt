/*
 * Describes one JSON record that Gson maps field by field through each @SerializedName key.
 * Numbers and states arrive as strings, not numeric types.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.tomorrowtrade.repository

import com.google.gson.annotations.SerializedName

/**
 * All thirteen parameters have defaults, so Kotlin adds a no-argument constructor and Gson leaves
 * any absent key as an empty string. The five broker slots stay separate fields, not a list.
 */
data class ResponseTomorrowTrade(
    @SerializedName("股票代號")
    val stockId: String = "",
    @SerializedName("股票名稱")
    val stockName: String = "",
    @SerializedName("漲停價")
    val limitUpPrice: String = "",
    @SerializedName("最高價")
    val highestPrice: String = "",
    @SerializedName("收盤價")
    val closePrice: String = "",
    @SerializedName("漲幅(%)")
    val quoteChange: String = "",
    @SerializedName("曾經漲停")
    val limitUpOnceState: String = "",
    @SerializedName("收盤漲停")
    val limitUpOnCloseState: String = "",
    @SerializedName("買超1(券商)")
    val brokerName1: String = "",
    @SerializedName("買超2(券商)")
    val brokerName2: String = "",
    @SerializedName("買超3(券商)")
    val brokerName3: String = "",
    @SerializedName("買超4(券商)")
    val brokerName4: String = "",
    @SerializedName("買超5(券商)")
    val brokerName5: String = "",
)
