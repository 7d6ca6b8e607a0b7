/*
 * Describes one response row: each @SerializedName gives the column title that fills its property,
 * and all three values arrive as text.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.limituponclose

import com.google.gson.annotations.SerializedName

data class ResponseLimitUpOnClose(
    /**
     * 股票代號
     */
    @SerializedName(value = "股票代號")
    val id: String,

    /**
     * 股票名稱
     */
    @SerializedName(value = "股票名稱")
    val name: String,

    /**
     * 當沖成交量
     */
    @SerializedName(value = "當沖成交量")
    val volume: String
)
