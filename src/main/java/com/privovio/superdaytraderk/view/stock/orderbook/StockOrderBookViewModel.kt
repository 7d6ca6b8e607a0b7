/*
 * Builds the three state flows an order-book screen observes: a five-level bid/ask ladder, a
 * bid/ask percentage and a list of recent deals. Each pipeline switches on isScreenActiveFlow with
 * flatMapLatest. Upstream feeds are collected only between resume() and pause(), and are cancelled
 * when the flag turns false. The stock category is fetched once at init and handed to the ladder
 * and deal pipelines. The percentage pipeline starts without it. The deal pipeline stores each
 * history in lastTrade, which loadMoreDeal later reads.
 */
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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.reactive.asFlow
import com.privovio.publicfeature.instanttick.TransactionType
import com.privovio.superdaytraderk.view.stock.orderbook.deal.DealVolume
import com.privovio.superdaytraderk.view.stock.orderbook.deal.QuoteChange

class StockOrderBookViewModel(
    internal val stockId: String,
    internal val stockPropertyUseCase: StockPropertyUseCase,
    internal val tradeHistoryUseCase: TradeHistoryUseCase,
    internal val unexecutedOrderUseCase: UnexecutedOrderUseCase,
    internal val priceStatisticUseCase: PriceStatisticUseCase,
    internal val stockCommodityUseCase: StockCommodityUseCase
) : ViewModel() {

    /**
     * Written on every trade-history emission in subscribeDealList and read by loadMoreDeal; it
     * stays null until the first history arrives, so earlier loadMoreDeal calls do nothing.
     */
    internal var lastTrade: TradeHistory? = null

    /**
     * Starts false, so no pipeline collects anything until resume() is called.
     */
    private val isScreenActiveFlow = MutableStateFlow(false)

    internal val _bidAskOrderFlow by lazy {
        // Placeholder shown until the first ladder arrives: default rows on both sides and null
        // totals.
        MutableStateFlow(
            BidAskOrder(
                bidViewOrder = ViewOrder.defaultList,
                askViewOrder = ViewOrder.defaultList,
                bidTotalVolume = null,
                askTotalVolume = null
            )
        )
    }

    val bidAskOrderFlow by lazy { _bidAskOrderFlow.asStateFlow() }

    internal val _bidAskFlow by lazy {
        // Reported as 0/0 until the first percentage is emitted.
        MutableStateFlow(BidAskPercentage(0, 0))
    }

    val bidAskFlow by lazy { _bidAskFlow.asStateFlow() }

    internal val _dealListFlow by lazy {
        MutableStateFlow(listOf<Deal>())
    }

    val dealListFlow by lazy {
        _dealListFlow.asStateFlow()
    }

    /**
     * The percentage pipeline begins at once, while the ladder and deal pipelines wait for the
     * category fetch to finish.
     */
    init {
        subscribeBidAskPercentage()
        getStockCategoryAndSubscribe()
    }

    /**
     * The category is read once on the IO dispatcher (an unknown stock counts as a plain STOCK).
     * Both subscriptions below share it and never re-read it.
     */
    private fun getStockCategoryAndSubscribe() {
        viewModelScope.launch {
            val category = withContext(Dispatchers.IO) {
                fetchStockCategory()
            }
            subscribeBidAskOrder(category = category)
            subscribeDealList(category = category)
        }
    }

    private fun subscribeBidAskOrder(category: StockCategory) {
        viewModelScope.launch {
            // While paused, emptyFlow emits nothing, so the state flow keeps the last ladder on
            // screen. The scan also replaces any null ladder with the previous one, and
            // filterNotNull drops only the initial null.
            isScreenActiveFlow
                .flatMapLatest<Boolean, BidAskOrder?> {
                    if (it) {
                        // The reference price and limits come from the stock's commodity record;
                        // combine emits once both have arrived, then on every order-book change.
                        UnexecutedOrderFlow(unexecutedOrderUseCase(listOf(stockId)).asFlow(), this@StockOrderBookViewModel)
                            .combine(StockCommodityFlow(stockCommodityUseCase(listOf(stockId)), this@StockOrderBookViewModel)) { order, commodity ->
                                toBidAskOrder(order, commodity, category)
                            }
                    } else {
                        // Switching to this cancels the combined order and commodity feeds.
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
                // Each time the screen becomes active, transform is called again, so a fresh
                // percentage flow is built per resume.
                bidAskPercentageFlow()
            }
                .catchLog("subscribeBidAskPercentage")
                .collectLatest { percentage ->
                    _bidAskFlow.value = percentage
                }
        }
    }

    /**
     * Always returns exactly five rows, whatever the list size; the weight is volume over
     * maxVolume. For example, volume 3 with maxVolume 1000 gives 0.003, raised to 0.01 so thin
     * levels stay visible, while volume 500 gives 0.5.
     */
    internal fun List<UnexecutedOrder.Order>.mapViewOrder(
        referencePrice: Double,
        limitUp: Double,
        limitDown: Double,
        maxVolume: Long,
        category: StockCategory
    ): List<ViewOrder> =
        (0 until 5).map { index ->
            when (val order = getOrNull(index)) {
                // Padding row for an absent level: no price, null volume and zero weight.
                null -> ViewOrder(price = Price.None, volume = null, 0f)
                else -> ViewOrder(
                    when {
                        order.price.isNaN() -> Price.None
                        // A zero price with positive volume is shown as a market order; with zero
                        // volume the level is treated as empty.
                        order.price == 0.0 -> if (order.volume > 0) Price.Market else Price.None
                        else -> Price.Limit(
                            price = order.price,
                            stockCategory = category,
                            referencePrice = referencePrice,
                            limitUp = limitUp,
                            limitDown = limitDown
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
                        // Each history emission rebuilds the whole deal list, and lastTrade is
                        // updated before mapping.
                        tradeHistoryUseCase(stockId = stockId)
                            .map { tradeHistory ->
                                lastTrade = tradeHistory
                                // For prices newest first [10.5, 10.3, 10.3], the quote changes
                                // come out as 0.2, 0.0 and NaN.
                                val orders = tradeHistory.orderList
                                // Every price in one history is formatted against that history's
                                // own reference price and limits.
                                fun limit(price: Double) = Price.Limit(
                                    price = price,
                                    stockCategory = category,
                                    referencePrice = tradeHistory.referencePrice,
                                    limitUp = tradeHistory.limitUp,
                                    limitDown = tradeHistory.limitDown
                                )
                                // Newest first. A deal's quote change is its price minus the next
                                // (older) deal's price; the oldest has none (NaN). A missing bid or
                                // ask quote (0 or NaN) shows as None.
                                orders.mapIndexed { index, order ->
                                    Deal(
                                        timeInMillis = order.timeInMillis,
                                        sellPrice = order.askPrice.takeIf { p -> p > 0.0 }?.let(::limit) ?: Price.None,
                                        buyPrice = order.bidPrice.takeIf { p -> p > 0.0 }?.let(::limit) ?: Price.None,
                                        tradePrice = limit(order.price),
                                        quoteChange = QuoteChange(
                                            change = orders.getOrNull(index + 1)?.let { next -> order.price - next.price } ?: Double.NaN,
                                            stockCategory = category,
                                            price = order.price
                                        ),
                                        dealVolume = DealVolume(
                                            volume = order.volume,
                                            dealType = when (order.transactionType) {
                                                // The when maps the three transaction types one to
                                                // one onto deal types.
                                                TransactionType.BID -> DealVolume.DealType.Bid
                                                TransactionType.ASK -> DealVolume.DealType.Ask
                                                TransactionType.NEUTRAL -> DealVolume.DealType.Neutral
                                            }
                                        )
                                    )
                                }
                            }
                    } else {
                        // While paused, no deals are collected and the last list stays in
                        // _dealListFlow.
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
            // Does nothing if there is no history yet or it has no loadMore. Otherwise it suspends
            // in viewModelScope until loadMore completes and discards the result.
            lastTrade?.loadMore?.await()
        }
    }

    fun resume() {
        // MutableStateFlow ignores setting the same value again, so a repeated resume() does not
        // restart the feeds.
        isScreenActiveFlow.value = true
    }

    fun pause() {
        // Turning the flag off cancels every active upstream through flatMapLatest; the state
        // flows keep their last values.
        isScreenActiveFlow.value = false
    }

    // Collects [transform] only while the screen is active, skipping null results.
    private fun <T : Any> scanActive(transform: suspend () -> Flow<T>): Flow<T> {
        // While paused, the result emits nothing, so collectors keep the last value. Starting with
        // a null accumulator and then filtering it lets nothing pass before the first real value.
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
