/*
 * One table row as text; each @SerializedName names the column title the repository reads that
 * field's cell from.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.bignegativek

import com.google.gson.annotations.SerializedName

internal data class ResponseBigNegativeK(
    @SerializedName("股票代號")
    val id: String,
    @SerializedName("股票名稱")
    val name: String,
    @SerializedName("實體K棒")
    val realKRate: String,
    @SerializedName("當沖成交量")
    val volume: String,

)
