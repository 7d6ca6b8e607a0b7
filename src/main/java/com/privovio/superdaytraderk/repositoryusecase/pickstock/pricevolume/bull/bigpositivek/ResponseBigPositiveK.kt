/*
 * Raw table row; each field's @SerializedName is the column title it is read from, and every value
 * stays text.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bigpositivek

import com.google.gson.annotations.SerializedName

data class ResponseBigPositiveK(
    @SerializedName("股票代號")
    val id: String,
    @SerializedName("股票名稱")
    val name: String,
    @SerializedName("實體K棒")
    val realKRate: String,
    @SerializedName("當沖成交量")
    val volume: String
)
