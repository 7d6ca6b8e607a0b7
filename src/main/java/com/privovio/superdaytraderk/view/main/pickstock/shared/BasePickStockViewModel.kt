/*
 * Builds the live, sorted stock list for a pick-stock screen and publishes it as a
 * PickStockViewState through state. On creation it loads all stock metadata once. While fetching
 * is switched on, it chains trade date, locked stock ids, the subclass's item source and instant
 * ticks. Each tick batch is merged into the items, keeping earlier good values, and the result is
 * sorted by the current strategy. Subclasses supply defaultSortStrategy and getItemsSource, and
 * may post-process items through applyAfterInstant; resume and pause switch fetching on and off,
 * and sort changes the strategy.
 */
package com.privovio.superdaytraderk.view.main.pickstock.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.ext.ifNotValid
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTick
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate
import com.privovio.superdaytraderk.repositoryusecase.trial.LockedStockLastIdUseCase
import com.privovio.superdaytraderk.utils.orDefault
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * 選股基礎 ViewModel
 */
abstract class BasePickStockViewModel(
    internal val instantTickUseCase: DayTradeKTickUseCase,
    internal val stockUseCase: StockUseCase,
    internal val tradeDateUseCase: TradeDateUseCase
) : ViewModel() {

    /**
     * Resolved from Koin's global container instead of the constructor, so Koin must be started
     * before any subclass is created, otherwise get throws.
     */
    internal val lockedStockLastIdUseCase = GlobalContext.get()
        .get<LockedStockLastIdUseCase>()

    /**
     * Gates all fetching; it starts false, so no trade date, items or ticks are requested until
     * resume is called.
     */
    private val isFetchInstantFlow: MutableStateFlow<Boolean> = MutableStateFlow(value = false)

    /**
     * 取得預設排序規則
     */
    @Suppress("PropertyName")
    abstract val defaultSortStrategy: PickStockStrategy

    /**
     * 對排序策略提供改變來源
     */
    internal val sortStrategyFlow: MutableStateFlow<PickStockStrategy> by lazy {
        // Lazy, so the abstract defaultSortStrategy is read on first use rather than while the
        // base class is being constructed.
        MutableStateFlow(defaultSortStrategy)
    }

    /**
     * 選股排序畫面 state
     */
    internal val _state: MutableStateFlow<PickStockViewState?> = MutableStateFlow(null)
    /**
     * Read-only view for the UI; it stays null until the first sorted list is produced.
     */
    val state: StateFlow<PickStockViewState?> = _state.asStateFlow()

    /**
     * 對於商品的來源
     */
    abstract suspend fun getItemsSource(
        tradeDate: UseCaseTradeDate
    ): Flow<List<PickStockItem>>

    /**
     * Default passes the list through unchanged; it runs after ticks are merged and before
     * distinctUntilChanged, so a subclass can filter or reshape the merged items.
     */
    open fun Flow<List<PickStockItem>>.applyAfterInstant(): Flow<List<PickStockItem>> {
        return this
    }

    init {
        viewModelScope.launch {
            // Read once on the IO dispatcher and indexed by stock id below to fill in names and
            // categories.
            val allStock = withContext(Dispatchers.IO) { stockUseCase.getData() }
            val itemSource = isFetchInstantFlow
                .transformLatest { isFetch ->
                    emitAll(
                        if (isFetch.not()) {
                            // Setting the flag to false cancels the previous inner chain through
                            // transformLatest, which stops the tick subscription; the last
                            // published state stays as it is.
                            emptyFlow()
                        } else {
                            // Each nested transformLatest restarts everything below it: a new
                            // trade date re-reads the locked ids, and new locked ids re-read the
                            // items. An item is unavailable when the last character of its id is
                            // in the locked list, so with "0" locked, "2330" gets isAvailable
                            // false. Each new item list then opens a tick stream for exactly those
                            // ids and pairs the list with every tick map.
                            tradeDateUseCase.getData()
                                .flowOn(Dispatchers.IO)
                                .transformLatest { tradeDate ->
                                    emitAll(
                                        lockedStockLastIdUseCase()
                                            .transformLatest { last ->
                                                emitAll(
                                                    getItemsSource(tradeDate)
                                                        .mapLatest { items ->
                                                            items.map { item ->
                                                                item.copy(isAvailable = last.contains(item.stockId.lastOrNull()
                                                                    ?.toString().orEmpty()).not())
                                                            }
                                                        }
                                                )
                                            }
                                            .flowOn(Dispatchers.IO)
                                    )
                                }
                                .transformLatest { itemList ->
                                    emitAll(
                                        instantTickUseCase(itemList.map { it.stockId })
                                            .flowOn(Dispatchers.IO)
                                            .mapLatest { ticks ->
                                                itemList to ticks
                                            }
                                    )
                                }
                                .catchLog("")
                        }
                    )
                }
                .scan(null) { previous: List<PickStockItem>?, (items: List<PickStockItem>, ticks: Map<String, DayTradeKTick>), ->
                    items.map { item ->
                        ticks[item.stockId]
                            ?.let { tick ->
                                val old = previous?.firstOrNull { it.stockId == item.stockId }
                                // A stock missing from allStock leaves stock null, so the name
                                // falls back to the tick's id and the category to orDefault.
                                val stock = allStock[item.stockId]
                                // Each field takes the tick value, then the previous merged value,
                                // then the item's own value, using ifNotValid at each step. For
                                // example, if tick.close fails ifNotValid and the last merged
                                // price was 50.0, the price stays 50.0. Items with no tick pass
                                // through unchanged. The initial null from scan is dropped by
                                // filterNotNull.
                                item.copy(
                                    stockId = tick.stockId,
                                    stockName = stock?.name ?: tick.stockId,
                                    price = tick.close.ifNotValid(old?.price.orNaN())
                                        .ifNotValid(item.price),
                                    priceChanged = tick.priceChanged.ifNotValid(old?.priceChanged.orNaN())
                                        .ifNotValid(item.priceChanged),
                                    quoteChanged = tick.quoteChanged.ifNotValid(old?.quoteChanged.orNaN())
                                        .ifNotValid(item.quoteChanged),
                                    open = tick.open.ifNotValid(old?.open.orNaN())
                                        .ifNotValid(item.open),
                                    totalVolume = tick.totalVolume.ifNotValid(old?.totalVolume.orNaN())
                                        .ifNotValid(item.totalVolume),
                                    stockCategory = stock?.category.orDefault()
                                )
                            }
                            ?: item
                    }
                }
                .filterNotNull()
                .applyAfterInstant()
                .distinctUntilChanged()

            // A new item list restarts the sort subscription, and sortStrategyFlow replays its
            // current value at once. A strategy change re-sorts the latest items without fetching
            // again.
            itemSource
                .transformLatest { items ->
                    emitAll(
                        sortStrategyFlow
                            .mapLatest { sortStrategy ->
                                PickStockViewState(
                                    sortStrategy = sortStrategy,
                                    items = sortStrategy.sort(items)
                                )
                            }
                    )
                }
                .catchLog("")
                .collectLatest { viewState ->
                    _state.emit(viewState)
                }
        }
    }

    /**
     * fetch instant
     */
    fun resume() {
        // StateFlow ignores an equal value, so calling resume while already fetching does not
        // restart the chain.
        isFetchInstantFlow.value = true
    }

    /**
     * pause instant
     */
    fun pause() {
        // Stops fetching but keeps the last published state.
        isFetchInstantFlow.value = false
    }

    /**
     * 切換排序規則
     */
    fun sort(option: PickStockSortOption) {
        // update applies the change atomically; the next strategy is computed from the current one
        // and the default.
        sortStrategyFlow.update { oldStrategy ->
            option.getNextStrategy(oldStrategy, defaultSortStrategy)
        }
    }
}
