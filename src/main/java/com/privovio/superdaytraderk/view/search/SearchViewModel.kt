/*
 * Backs a stock search screen by loading a stock map once, then turning stored history ids into
 * stocks and debounced queries into search results, both exposed as state flows. Both pipelines
 * start only after the stock map has loaded, inside one launch in init. Callers push queries
 * through search. saveToHistory and clearHistory write to the history store, whose id flow then
 * feeds the history list again. Hot stocks are fetched on demand, outside these flows.
 */
package com.privovio.superdaytraderk.view.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.datastore.historysearch.HistorySearchDataStore
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.repositoryusecase.search.SearchStockRepository
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.hot.StockHotUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class SearchViewModel(
    private val stockUseCase: StockUseCase,
    private val stockHotUseCase: StockHotUseCase,
    private val searchStockUseCase: SearchStockRepository,
    private val historySearchDataStore: HistorySearchDataStore
) : ViewModel() {
    /**
     * Replays the latest query, so one typed while the stock list still loads is searched once the
     * search collector subscribes.
     */
    private val queryFlow: MutableSharedFlow<String> by lazy {
        MutableSharedFlow(replay = 1)
    }

    private val _historySearchItemsFlow: MutableStateFlow<List<Stock>> by lazy {
        MutableStateFlow(listOf())
    }
    val historySearchItemsFlow: StateFlow<List<Stock>> by lazy {
        _historySearchItemsFlow.asStateFlow()
    }

    /**
     * Pairs each result list with the query that produced it, and starts as an empty query with no
     * results.
     */
    private val _searchResultItemsFlow: MutableStateFlow<Pair<String, List<Stock>>> by lazy {
        MutableStateFlow(Pair("", listOf()))
    }
    val searchResultItemsFlow: StateFlow<Pair<String, List<Stock>>> by lazy {
        _searchResultItemsFlow.asStateFlow()
    }

    init {
        viewModelScope.launch {
            // Both child launches below come after this call, so history mapping and searching
            // wait for the stock map; if getData throws, neither starts.
            val stockMap = withContext(Dispatchers.IO) {
                val result = stockUseCase.getData()
                return@withContext result
            }
            launch {
                // Each stored id list replaces the whole history list, keeping the ids' order.
                historySearchDataStore
                    .getHistorySearchStockIds()
                    .flowOn(Dispatchers.IO)
                    .mapLatest { ids ->
                        ids.map {
                            // Unknown ids fall back to a stock named by its id
                            stockMap[it] ?: Stock(it, it)
                        }
                    }
                    .catchLog("")
                    .collectLatest {
                        _historySearchItemsFlow.emit(it)
                    }
            }

            launch {
                // Only a query left unchanged for 250 ms is searched, and flatMapLatest cancels a
                // search still running when a newer query arrives. A failed search is logged and
                // leaves the results shown; later queries are still searched.
                queryFlow
                    .debounce(250)
                    .flatMapLatest {
                        flow {
                            // await suspends on the RxJava 2 search source, and each result keeps
                            // only its id and name, paired with the query so the view can tell
                            // which query the list answers.
                            emit(it to searchStockUseCase.search(it)
                                .await()
                                .map { searchStockType ->
                                    Stock(
                                        searchStockType.id,
                                        searchStockType.name
                                    )
                                })
                        }.catchLog("")
                    }
                    .flowOn(Dispatchers.IO)
                    .catchLog("")
                    .collectLatest {
                        _searchResultItemsFlow.emit(it)
                    }
            }
        }
    }

    /**
     * Passes 10 to the hot-stock use case and returns its list straight to the suspended caller.
     */
    suspend fun getHotStocks(): List<Stock> {
        return stockHotUseCase.getData(10)
    }

    /**
     * The query reaches the results only through the debounced pipeline started in init.
     */
    fun search(query: String) {
        viewModelScope.launch {
            queryFlow.emit(query)
        }
    }

    fun clearHistory() {
        viewModelScope.launch {
            historySearchDataStore.clearHistorySearchStockIds()
        }
    }

    /**
     * Only the id is stored, so the name shown later comes from the stock map, or is the id itself
     * when the map lacks it.
     */
    fun saveToHistory(item: Stock) {
        viewModelScope.launch {
            historySearchDataStore.setHistorySearchStockId(item.id)
        }
    }

}
