/*
 * Builds the live quotation list for one custom group and publishes it as a nullable view state.
 * In init, the stock map is loaded once on IO. While the resume flag is true, the group's stock
 * ids and saved signal keys feed signal and auth lookups, which build one item per stock and then
 * subscribe to ticks for those stocks. Ticks are merged with the previously emitted list by scan,
 * sorted by the current strategy, and on each timerSecond() value the recent-signal hint is
 * recomputed before the result lands in _state. resume() and pause() flip the flag, and sort()
 * steps the strategy.
 */
package com.privovio.superdaytraderk.view.main.customgroup.quotation.normal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.ext.ifNotValid
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.customgroupsignal.CustomGroupSignalUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.repositoryusecase.auth.GetAuthStatusUseCase
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTick
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.utils.timerSecond
import com.privovio.superdaytraderk.view.main.customgroup.quotation.shared.CustomGroupQuotationItem
import com.privovio.superdaytraderk.view.main.customgroup.quotation.shared.CustomGroupQuotationSortOption
import com.privovio.superdaytraderk.view.main.customgroup.quotation.shared.CustomGroupQuotationStrategy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * groupId selects which group's stockIds are shown. All loading is driven from init, so state
 * stays null until resume() has been called and a first item list has been built.
 */
class CustomGroupQuotationNormalViewModel(
    private val groupId: String,
    private val customGroupUseCase: CustomGroupUseCase,
    private val stockUseCase: StockUseCase,
    private val customGroupSignalUseCase: CustomGroupSignalUseCase,
    private val dayTradeKDataStore: DayTradeKDataStore,
    private val instantTickUseCase: DayTradeKTickUseCase,
    private val getAuthStatusUseCase: GetAuthStatusUseCase
) : ViewModel() {

  /**
   * 是否要持續抓取[DayTradeKTick]
   */
  private val _isFetchInstantFlow: MutableStateFlow<Boolean> by lazy { MutableStateFlow(false) }

  /**
   * Read by init's flatMapLatest. Because flatMapLatest cancels the inner flow when this turns
   * false, pause() drops the tick and signal subscriptions while _state keeps the last view state.
   */
  private val isFetchInstantFlow: StateFlow<Boolean> by lazy { _isFetchInstantFlow.asStateFlow() }

  /**
   * Starts at Default and changes only through sort(), which derives the next strategy from this
   * current value.
   */
  private val _sortStrategyFlow: MutableStateFlow<CustomGroupQuotationStrategy> by lazy {
    MutableStateFlow(CustomGroupQuotationStrategy.Default)
  }

  internal val sortStrategyFlow: StateFlow<CustomGroupQuotationStrategy> by lazy { _sortStrategyFlow.asStateFlow() }

  /**
   * Null until the pipeline emits its first list, so collectors of state must handle null.
   */
  private val _state: MutableStateFlow<CustomGroupQuotationNormalViewState?> by lazy { MutableStateFlow(null) }

  val state: StateFlow<CustomGroupQuotationNormalViewState?> by lazy { _state.asStateFlow() }

  init {
    viewModelScope.launch {
      // Fetched once before any flow starts. Stocks missing from this map are shown with a Stock
      // whose name is the stock id.
      val fetchFlow = withContext(Dispatchers.IO) {
        // Get all of available stock info in advance.
        stockUseCase.getData()
      }.let { wrappedStockMap ->
        isFetchInstantFlow.flatMapLatest { fetchInstant ->
          if (fetchInstant) {
            // Re-emits whenever the group list or the saved signal keys change, and emits nothing
            // for a missing groupId. Null keys mean all channels. Keys unknown to
            // UseCaseStockSignal are dropped, so a saved list holding only unknown keys gives no
            // channels.
            combine(
              customGroupUseCase()
                .flowOn(context = Dispatchers.IO)
                .mapLatest { groupList ->
                  groupList.find { group ->
                    group.id == groupId
                  }?.stockIds
                }.filterNotNull(),
              dayTradeKDataStore.getCustomGroupSignalKeys()
            ) { stockIds, signalKeys ->
              val signalChannel = signalKeys?.mapNotNull { key ->
                UseCaseStockSignal.findByKey(key)?.channel
              } ?: UseCaseStockSignal.allChannels
              stockIds to signalChannel
            }.flatMapLatest { pair ->
              val stockIds = pair.first
              val signalChannel = pair.second

              // With no channels or no stocks, one empty list with an empty tick map is emitted,
              // so the screen shows an empty list rather than the old items.
              if (signalChannel.isNotEmpty() && stockIds.isNotEmpty()) {
                combine(
                  customGroupSignalUseCase(
                    stockIds = stockIds,
                    channels = signalChannel
                  ),
                  getAuthStatusUseCase()
                ) { map, authStatus ->
                  map to authStatus
                }.flowOn(context = Dispatchers.IO)
                  .mapLatest { (signalMap, authStatus) ->
                  buildList {
                    // The index is the stock's position in the group. Indices 0 to 49 are always
                    // available, and later ones only for paid users: unpaid, index 50 is
                    // unavailable. Quote fields start as NaN and are filled from ticks downstream.
                    stockIds.forEachIndexed { index, stockId ->
                      val signal = signalMap[stockId]
                      val item = CustomGroupQuotationItem(
                        isAvailable = index < 50 || authStatus.isPaid,
                        order = index,
                        stock = wrappedStockMap[stockId] ?: Stock(
                          id = stockId,
                          name = stockId
                        ),
                        price = Double.NaN,
                        priceChanged = Double.NaN,
                        quoteChanged = Double.NaN,
                        volume = Double.NaN,
                        signalTimeMillis = signal?.timeMillis,
                        signal = signal?.signal,
                        isShowSignalHint = false
                      )
                      add(element = item)
                    }
                  }
                    }.flatMapLatest { quoteItemList ->
                      instantTickUseCase(stockIds = quoteItemList.map { it.stockId })
                        .flowOn(context = Dispatchers.IO)
                        .mapLatest { tickMap ->
                          quoteItemList to tickMap
                        }
                    }
              } else {
                flowOf(emptyList<CustomGroupQuotationItem>() to emptyMap<String, DayTradeKTick>())
              }
            }
          } else {
            // emptyFlow completes without emitting, so while paused the state keeps its last
            // value.
            emptyFlow()
          }
        }
      }

      // The accumulator is the previously emitted list, and the null seed is removed by
      // filterNotNull. An item with a tick takes each field from the tick, then from the previous
      // item with the same stockId, then from its own NaN, chained through ifNotValid. An item
      // with no tick in this map keeps its NaN fields, not the previous values.
      val flow = fetchFlow.scan(initial = null as List<CustomGroupQuotationItem>?) { preTickList, (customGroupItemList, tickList) ->
        val currentTickList = customGroupItemList.map { currentQuoteItem ->
          tickList[currentQuoteItem.stockId]?.run {
            // 取得前一筆資料做 fallback
            val preQuoteItem = preTickList?.find { preQuoteItem ->
              preQuoteItem.stockId == currentQuoteItem.stockId
            }
            // Example: if the tick's close fails ifNotValid and the previous item's price was
            // 12.5, price becomes 12.5. With no previous item, orNaN gives NaN and the chain falls
            // through to the current NaN.
            currentQuoteItem.copy(
              price = close ifNotValid preQuoteItem?.price.orNaN() ifNotValid currentQuoteItem.price,
              priceChanged = priceChanged ifNotValid preQuoteItem?.priceChanged.orNaN() ifNotValid currentQuoteItem.priceChanged,
              quoteChanged = quoteChanged ifNotValid preQuoteItem?.quoteChanged.orNaN() ifNotValid currentQuoteItem.quoteChanged,
              volume = totalVolume ifNotValid preQuoteItem?.volume.orNaN() ifNotValid currentQuoteItem.volume
            )
          } ?: currentQuoteItem
        }
        currentTickList
      }.filterNotNull()

      // Re-sorts on each new list and on each strategy change. Each new sorted state restarts the
      // timer stream through the next flatMapLatest.
      val flow1 = flow
        .flatMapLatest { quoteItemList ->
          sortStrategyFlow.mapLatest { sortStrategy ->
            CustomGroupQuotationNormalViewState(
              sortStrategy = sortStrategy,
              items = sortStrategy.sort(list = quoteItemList)
            )
          }
        }.flatMapLatest { state ->
          timerSecond().mapNotNull { currentTimeMillis ->
            val newItems = state.items.map { item: CustomGroupQuotationItem ->
              val isSignalRecent = item.signalTimeMillis?.let { it: Long ->
                val diffMinutes = TimeUnit.MILLISECONDS.toMinutes(currentTimeMillis - it)
                // 發生2分鐘之內
                return@let diffMinutes < 2L
              } == true
              // toMinutes truncates, so a 119 s old signal gives 1 and is hinted, while a 120 s
              // old one gives 2 and is not. A signal time after the current time gives a negative
              // difference and is hinted. A null signalTimeMillis gives false.
              item.copy(
                isShowSignalHint = isSignalRecent
              )
            }
            state.copy(items = newItems)
          }
        }.distinctUntilChanged()
        .catchLog(tag = "")

      // distinctUntilChanged above keeps the per-second recomputation from re-emitting a state
      // equal to the previous one.
      flow1.collectLatest { viewState ->
        _state.emit(value = viewState)
      }
    }
  }

  /**
   * MutableStateFlow ignores an equal value, so calling resume twice does not restart the
   * pipeline.
   */
  fun resume() {
    viewModelScope.launch {
      _isFetchInstantFlow.emit(true)
    }
  }

  fun pause() {
    viewModelScope.launch {
      _isFetchInstantFlow.emit(false)
    }
  }

  /**
   * update applies getNextStrategy to the current strategy atomically. The new value re-sorts the
   * latest list through sortStrategyFlow without refetching data.
   */
  fun sort(option: CustomGroupQuotationSortOption) {
    _sortStrategyFlow.update { source ->
      option.getNextStrategy(sortStrategy = source)
    }
  }
}
