package com.privovio.superdaytraderk.view.stock.orderbook

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCase
import com.privovio.publicfeature.pricestatistic.usecase.PriceStatisticUseCase
import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import com.privovio.publicfeature.tradehistory.usecase.TradeHistory
import com.privovio.publicfeature.tradehistory.usecase.TradeHistoryUseCase
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrder
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCase
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.view.stock.orderbook.bidaskorder.BidAskOrder
import com.privovio.superdaytraderk.view.stock.orderbook.bidaskorder.ViewOrder
import com.privovio.superdaytraderk.view.stock.orderbook.bidaskpercentage.BidAskPercentage
import com.privovio.superdaytraderk.view.stock.orderbook.deal.Deal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.rx2.await

class StockOrderBookViewModel(
    private val stockId: String,
    private val stockPropertyUseCase: StockPropertyUseCase,
    private val tradeHistoryUseCase: TradeHistoryUseCase,
    private val unexecutedOrderUseCase: UnexecutedOrderUseCase,
    private val priceStatisticUseCase: PriceStatisticUseCase,
    private val stockCommodityUseCase: StockCommodityUseCase
) : ViewModel() {

    private var lastTrade: TradeHistory? = null

    /**
     * Starts false, so no order book, deal or price-statistic stream is collected until resume()
     * is called.
     */
    private val isScreenActiveFlow = MutableStateFlow(false)

    private val _bidAskOrderFlow by lazy {
        MutableStateFlow(
            BidAskOrder(
                bid = ViewOrder.defaultList,
                ask = ViewOrder.defaultList,
                referencePrice = null,
                limitUpDown = null
            )
        )
    }

    val bidAskOrderFlow by lazy { _bidAskOrderFlow.asStateFlow() }

    private val _bidAskFlow by lazy {
        MutableStateFlow(BidAskPercentage(0, 0))
    }

    val bidAskFlow by lazy { _bidAskFlow.asStateFlow() }

    private val _dealListFlow by lazy {
        MutableStateFlow(listOf<Deal>())
    }

    val dealListFlow by lazy {
        _dealListFlow.asStateFlow()
    }

    /**
     * The price-statistic subscription starts at once. The order-book and deal subscriptions wait
     * until the stock category has loaded, because Price.Limit needs it.
     */
    init {
        subscribeBidAskPercentage()
        getStockCategoryAndSubscribe()
    }

    /**
     * The category is read once on the IO dispatcher. Both subscriptions below share it and never
     * re-read it.
     */
    private fun getStockCategoryAndSubscribe() {
        viewModelScope.launch {
            val category = withContext(Dispatchers.IO) {
                stockPropertyUseCase.getStockCategory(stockId = stockId)
            }
            subscribeBidAskOrder(category = category)
            subscribeDealList(category = category)
        }
    }

    private fun subscribeBidAskOrder(category: StockCategory) {
        viewModelScope.launch {
            isScreenActiveFlow
                .flatMapLatest<Boolean, BidAskOrder?> {
                    if (it) {
                        unexecutedOrderUseCase(stockId = stockId)
                            .map { unexecutedOrders ->
                                val maxVolume = (unexecutedOrders.bidOrders + unexecutedOrders.askOrders)
                                    .maxOfOrNull { order -> order.volume } ?: 0L
                                val referencePrice = unexecutedOrders.referencePrice.toDouble()
                                val limitUp = unexecutedOrders.limitUp.toDouble()
                                val limitDown = unexecutedOrders.limitDown.toDouble()
                                BidAskOrder(
                                    bid = unexecutedOrders.bidOrders.mapViewOrder(
                                        referencePrice = referencePrice,
                                        limitUp = limitUp,
                                        limitDown = limitDown,
                                        maxVolume = maxVolume,
                                        category = category
                                    ),
                                    ask = unexecutedOrders.askOrders.mapViewOrder(
                                        referencePrice = referencePrice,
                                        limitUp = limitUp,
                                        limitDown = limitDown,
                                        maxVolume = maxVolume,
                                        category = category
                                    ),
                                    referencePrice = referencePrice,
                                    limitUpDown = null
                                )
                            }
                    } else {
                        emptyFlow()
                    }
                }
                .scan<BidAskOrder?, BidAskOrder?>(initial = null, operation = { acc, bidAskOrder ->
                    bidAskOrder ?: acc
                })
                .filterNotNull()
                .catchLog("StockOrderBookViewModel")
                .collectLatest { viewOrder ->
                    _bidAskOrderFlow.value = viewOrder
                }
        }
    }

    private fun subscribeBidAskPercentage() {
        viewModelScope.launch {
            scanActive {
                priceStatisticUseCase(stockId = stockId)
            }
                .catchLog("subscribeBidAskPercentage")
                .collectLatest { pair ->
                    _bidAskFlow.value = BidAskPercentage(
                        bidPercentage = pair.bidPercentage,
                        askPercentage = pair.askPercentage
                    )
                }
        }
    }

    /**
     * Always returns exactly five rows. Each weight is volume / maxVolume. A nonzero weight is
     * raised to at least 0.01 so a tiny level still shows a bar. For example, 3 of 500 gives
     * 0.006, which becomes 0.01, while a zero volume stays 0.
     */
    private fun List<UnexecutedOrder.Order>.mapViewOrder(
        referencePrice: Double,
        limitUp: Double,
        limitDown: Double,
        maxVolume: Long,
        category: StockCategory
    ): List<ViewOrder> =
        (0 until 5).map { index ->
            when (val order = getOrNull(index)) {
                // Depth beyond the supplied levels is padded with empty rows of zero weight.
                null -> ViewOrder(priceType = Price.None, volume = null, 0f)
                else -> ViewOrder(
                    when {
                        order.price.isNaN() -> Price.None
                        // A zero price with positive volume is a market order. A zero price with
                        // no volume is treated as an empty level.
                        order.price == 0.0 -> if (order.volume > 0) Price.Market else Price.None
                        else -> Price.Limit(
                            price = order.price,
                            category = category,
                            referencePrice = referencePrice,
                            limitUpPrice = limitUp,
                            limitDownPrice = limitDown
                        )
                    },
                    order.volume,
                    (order.volume.toFloat() / maxVolume).let { weight ->
                        (if (weight != 0f) weight.coerceAtLeast(0.01f) else weight)
                    }
                )
            }
        }

    private fun subscribeDealList(category: StockCategory) {
        viewModelScope.launch {
            isScreenActiveFlow
                .flatMapLatest {
                    if (it) {
                        tradeHistoryUseCase(stockId = stockId)
                            .map { tradeHistory ->
                                lastTrade = tradeHistory
                                // Each deal's percentage is relative to tradeHistory.maxVolume and
                                // is floored at 0.01, so every deal draws a visible bar.
                                tradeHistory.orderList.map { order ->
                                    Deal(
                                        price = Price.Limit(
                                            price = order.price,
                                            category = category,
                                            referencePrice = tradeHistory.referencePrice.toDouble(),
                                            limitDownPrice = tradeHistory.limitDown.toDouble(),
                                            limitUpPrice = tradeHistory.limitUp.toDouble()
                                        ),
                                        volume = order.volume,
                                        percentage = (order.volume.toFloat() / tradeHistory.maxVolume)
                                            .coerceAtLeast(0.01f)
                                    )
                                }
                            }
                    } else {
                        emptyFlow<List<Deal>>()
                    }
                }
                .catchLog("StockOrderBookViewModel")
                .collectLatest { list ->
                    _dealListFlow.value = list
                }
        }
    }

    fun loadMoreDeal() {
        viewModelScope.launch {
            // Does nothing until the first trade history has arrived while the screen is active.
            lastTrade?.loadMore?.await()
        }
    }

    /**
     * StateFlow ignores a repeated equal value, so calling resume() twice does not restart the
     * subscriptions.
     */
    fun resume() {
        isScreenActiveFlow.value = true
    }

    fun pause() {
        isScreenActiveFlow.value = false
    }

    // Collects [transform] only while the screen is active, skipping null results.
    private fun <T : Any> scanActive(transform: suspend () -> Flow<T>): Flow<T> {
        // When the screen is inactive, emptyFlow emits nothing, so collectors keep the last value.
        // The scan seed is null, and filterNotNull drops it before any data arrives.
        return isScreenActiveFlow
            .flatMapLatest {
                if (it) {
                    transform()
                } else {
                    emptyFlow<T>()
                }
            }
            .scan<T, T?>(initial = null, operation = { acc, data ->
                if (data == null) {
                    return@scan acc
                }
                data
            })
            .filterNotNull()
    }
}
