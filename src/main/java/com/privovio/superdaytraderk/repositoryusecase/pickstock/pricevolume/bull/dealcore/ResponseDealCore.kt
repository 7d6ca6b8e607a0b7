/*
 * Raw row filled by reflection from column titles matching each @SerializedName; every value stays
 * text.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.dealcore

import com.google.gson.annotations.SerializedName

data class ResponseDealCore(
    @SerializedName("股票代號") val id: String = "",
    @SerializedName("股票名稱") val name: String = "",
    @SerializedName("當沖成交量") val volume: String = "",
    @SerializedName("成交金額(億)") val price: String = ""
)
