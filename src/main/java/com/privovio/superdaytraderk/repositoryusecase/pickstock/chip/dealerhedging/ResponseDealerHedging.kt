/*
 * Raw text row. The repository matches each @SerializedName value against the response's column
 * titles, and every field must carry one.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.dealerhedging

import com.google.gson.annotations.SerializedName

data class ResponseDealerHedging(
    @SerializedName("股票代號")
    val id: String,
    @SerializedName("股票名稱")
    val name: String,
    @SerializedName("自營比%")
    val dealRate: String,
    @SerializedName("當沖成交量")
    val volume: String
)
