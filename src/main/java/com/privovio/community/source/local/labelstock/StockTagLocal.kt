package com.privovio.community.source.local.labelstock

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 可以標記的股票
 */
@Entity(tableName = "stock_tags")
data class StockTagLocal(
    @PrimaryKey val stockKey: String,
    val stockName: String,
    val count: Int
)
