/*
 * Holds one result row as text, each property bound by reflection to the column titled in its
 * @SerializedName.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.limitdownonclose

import com.google.gson.annotations.SerializedName

data class ResponseLimitDownOnClose(
    @SerializedName("股票代號")
    val id: String,

    @SerializedName("股票名稱")
    val name: String,

    @SerializedName("當沖成交量")
    val volume: String
)
