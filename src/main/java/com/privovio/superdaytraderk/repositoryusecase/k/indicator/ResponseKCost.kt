/*
 * Holds one raw row as strings. Each @SerializedName value is the column title KCostRepository
 * looks up to find that field's cell.
 */
package com.privovio.superdaytraderk.repositoryusecase.k.indicator

import com.google.gson.annotations.SerializedName

internal data class ResponseKCost(
    @SerializedName(value = "日期")
    val yyyyMMdd: String?,
    @SerializedName(value = "主力成本線")
    val topTrader: String?, // 主力成本
    @SerializedName(value = "外資持股成本")
    val foreign: String?, // 外資
    @SerializedName(value = "投信持股成本")
    val investment: String?, // 投信
    @SerializedName(value = "融資成本(推估)")
    val financing: String? // 融資
)
