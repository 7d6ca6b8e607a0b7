/*
 * Raw table row kept as text; each @SerializedName value is the column title the repository looks
 * up.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.warrantbuy

import com.google.gson.annotations.SerializedName

data class ResponseWarrantBuy(
    @SerializedName("股票代號") val id: String,
    @SerializedName("股票名稱") val name: String,
    @SerializedName("買賣超金額(萬)") val buySellPrice: String,
    @SerializedName("自營比(避險)%") val dealRate: String
)
