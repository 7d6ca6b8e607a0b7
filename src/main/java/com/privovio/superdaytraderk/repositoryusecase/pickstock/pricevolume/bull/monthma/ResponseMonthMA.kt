/*
 * Raw service row, all Strings; MonthMARepository fills each property from the column its
 * @SerializedName names.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.monthma

import com.google.gson.annotations.SerializedName

data class ResponseMonthMA(
    @SerializedName("股票代號")
    val id: String,
    @SerializedName("股票名稱")
    val name: String,
    @SerializedName("股價乖離月線(%)")
    val bias: String,
    @SerializedName("當沖成交量")
    val volume: String,
)
