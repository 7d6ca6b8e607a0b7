/*
 * Holds everything one display-wall row needs for a single stock: quote figures, signals, quarter
 * K history, minute prices, price limits, CDP data, axis bound and display flags. The stock's id,
 * name and category are read through from the wrapped Stock, and two midpoint prices are derived
 * from the price range.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.UseCaseChanceDisplayWall
import com.privovio.superdaytraderk.repositoryusecase.k.day.history.RepositoryHistoryDayK
import com.privovio.superdaytraderk.view.displaywall.StockAxisBound
import com.privovio.superdaytraderk.view.stock.k.data.Cdp

/**
 * Derived getters are recomputed on each read, so copy() with a new priceMax, priceMin or refPrice
 * updates them: 110, 90 and 100 give price2 105 and price4 95.
 */
data class ChanceDisplayWallItem(
    val isAvailable: Boolean,
    val isFirst: Boolean,
    val isNeedShowTime: Boolean,
    val stock: Stock,
    val close: Double,
    val priceChanged: Double,
    val quoteChanged: Double,
    val volume: Long?,
    val signalCount: Int,
    val useCaseSignals: List<UseCaseChanceDisplayWall.Signal>,
    val signalTimeMillis: Long,
    val signalIndex: Int?,
    val quarterKs: List<RepositoryHistoryDayK>,
    val limitUp: Double,
    val limitDown: Double,
    val refPrice: Double,
    val prices: List<MinuteTradeData>,
    val cdp: Cdp,
    val priceMax: Double,
    val priceMin: Double,
    val isAddInChoice: Boolean,
    val isAbsolute: Boolean,
    val isCdp: Boolean,
    val isAvg: Boolean,
    val bound: StockAxisBound,
) {
    /**
     * Not constructor values, so equals and copy see them only through stock.
     */
    val stockId: String
        get() = stock.id

    val stockName: String
        get() = stock.name

    val stockCategory: StockCategory
        get() = stock.category

    // Midpoint between the highest price and the reference price
    val price2: Double
        get() = (priceMax + refPrice) / 2

    // Midpoint between the lowest price and the reference price
    val price4: Double
        get() = (priceMin + refPrice) / 2
}
