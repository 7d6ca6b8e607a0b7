/*
 * Gson model for one stock row parsed from JSON; each field, numbers included, is a string and
 * defaults to empty when absent.
 */
package com.privovio.superdaytraderk.repositoryusecase.chance

import com.google.gson.annotations.SerializedName

data class ResponseChance(
    @SerializedName("股票代號")
    val id: String = "",
    @SerializedName("股票名稱")
    val name: String = "",
    @SerializedName("成交量")
    val volume: String = "",
    @SerializedName("當沖成交量")
    val dayTradeVolume: String = "",
    @SerializedName("股價連N日漲停")
    val priceLimitDay: String = "",
)
