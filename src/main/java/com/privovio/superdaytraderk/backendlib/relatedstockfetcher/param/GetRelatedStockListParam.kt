package com.privovio.superdaytraderk.backendlib.relatedstockfetcher.param

import com.google.gson.annotations.SerializedName

/**
 * 取得相關股票列表參數
 * @property stockId 股票id
 * @property fetchCount 取得股票數
 */
data class GetRelatedStockListParam(@SerializedName("StockId") val stockId: String,@SerializedName("Count") val fetchCount: Int)
