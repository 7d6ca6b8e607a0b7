/*
 * Mirrors one row of the service reply. Each @SerializedName gives the column title whose cell
 * supplies that constructor argument when the repository builds rows by reflection.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.limitdownonce

import com.google.gson.annotations.SerializedName

data class ResponseLimitDownOnce(
    /**
     * 代號
     */
    @SerializedName(value = "股票代號")
    val id: String,
    /**
     * 名稱
     */
    @SerializedName(value = "股票名稱")
    val name: String,
    /**
     * 成交量
     */
    @SerializedName(value = "當沖成交量")
    val volume: String,
)
