/*
 * Holds one stock row's values for the pick-stock list; numeric fields left unset default to NaN
 * or null.
 */
package com.privovio.superdaytraderk.view.main.pickstock.shared

import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.superdaytraderk.utils.getDefaultStockCategory

/**
 * Data class equality drives the adapter's content check, so a change in any field rebinds the
 * row. stockId alone matches old and new rows, and only a difference in price adds the
 * price-change payload.
 */
data class PickStockItem(
    /**
     * 是否有權限看到
     */
    val isAvailable: Boolean = true,

    /**
     * 依照 order 排序
     */
    val order: Int = 0,

    /**
     * 股票代號
     */
    val stockId: String,

    /**
     * 股票名稱
     */
    val stockName: String = "",

    /**
     *  股票類別 (ETF or 股票)
     */
    val stockCategory: StockCategory = getDefaultStockCategory(),

    /**
     * 股價
     */
    val price: Double = Double.NaN,
    /**
     * 股價變動
     */
    val priceChanged: Double = Double.NaN,
    /**
     * 股價變動百分比
     */
    val quoteChanged: Double = Double.NaN,
    /**
     * 第一個數值
     */
    val value1: Number? = null,
    /**
     * 第二個數值
     */
    val value2: Number? = null,
    /**
     * 第一個數值(用來排序)
     */
    val value1ForSort: Double? = null,
    /**
     * 第二個數值(用來排序)
     */
    val value2ForSort: Double? = null,
    /**
     * 原始排序
     */
    val defaultSortValue: Double = Double.NaN,
    /**
     * 開盤價
     */
    val open: Double = Double.NaN,
    /**
     * 總成交量
     */
    val totalVolume: Double = Double.NaN
)
