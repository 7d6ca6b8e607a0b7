/*
 * Keeps a list of stocks for the custom group `groupId` in `state`, and only while the fetch
 * switch is on. `init` first loads the stock lookup map on the IO dispatcher, then watches the
 * switch. While it is true, each group update is turned into that group's stock list. When it
 * turns false, the upstream collection is cancelled and `state` keeps its last list. `resume` and
 * `pause` flip the switch. `state` stays null until the first matching group update after
 * `resume`.
 */
package com.privovio.superdaytraderk.view.main.customgroup.forum.normal

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import kotlinx.coroutines.Dispatchers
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
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 論壇中的自訂類別內部ViewModel
 */
class CustomGroupForumNormalViewModel(
    private val groupId: String,
    stockUseCase: StockUseCase,
    customGroupUseCase: CustomGroupUseCase
) : ViewModel() {
    private val _isFetchInstantFlow: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(
            false
        )
    }
    private val isFetchInstantFlow: StateFlow<Boolean> by lazy { _isFetchInstantFlow.asStateFlow() }

    /**
     * Null until the first list arrives. Being internal, it can also be written from elsewhere in
     * the module.
     */
    internal val _state: MutableStateFlow<List<Stock>?> by lazy {
        MutableStateFlow(
            null
        )
    }
    val state: StateFlow<List<Stock>?> by lazy { _state.asStateFlow() }

    init {
        viewModelScope.launch {
            val stockMap: Map<String, Stock> = withContext(Dispatchers.IO) {
                stockUseCase.getData()
            }
            // The group's stocks are only observed while instant fetching is on
            isFetchInstantFlow
                .transformLatest { isFetchInstant ->
                    emitAll(
                        if (isFetchInstant) {
                            customGroupUseCase.invoke()
                                .flowOn(Dispatchers.IO)
                                .mapLatest { groups ->
                                    groups.find { it.id == groupId }?.stockIds
                                }
                                .filterNotNull()
                                .mapLatest { ids ->
                                    ids.map { id ->
                                        stockMap[id] ?: Stock(id = id, name = id)
                                    }
                                }
                        } else {
                            emptyFlow()
                        }
                    )
                }
                .distinctUntilChanged()
                .collectLatest { value ->
                    _state.emit(value)
                }
        }
    }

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
}
