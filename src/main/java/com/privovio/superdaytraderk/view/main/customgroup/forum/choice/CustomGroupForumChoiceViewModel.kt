/*
 * Exposes the user's custom-choice stocks as a list that updates only while the screen is resumed.
 * On creation it loads a stock map once on the IO dispatcher. It then follows a boolean toggle set
 * by resume and pause. While the toggle is true it reads the data store and turns each stored
 * stock id into a Stock.
 */
package com.privovio.superdaytraderk.view.main.customgroup.forum.choice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.datastore.customchoice.CustomChoiceDataStore
import com.privovio.superdaytraderk.internal.Stock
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
import kotlin.lazy

class CustomGroupForumChoiceViewModel(
    customChoiceDataStore: CustomChoiceDataStore,
    stockUseCase: StockUseCase
) : ViewModel() {
    /**
     * Stays null until the first list arrives after resume.
     */
    val state by lazy {
        _state.asStateFlow()
    }
    internal val _state by lazy {
        MutableStateFlow<List<Stock>?>(null)
    }
    private val isFetchInstantFlow by lazy {
        _isFetchInstantFlow.asStateFlow()
    }
    private val _isFetchInstantFlow by lazy {
        MutableStateFlow(false)
    }

    init {
        viewModelScope.launch {
            // The map is read only once, so later changes in the use case's data do not reach this
            // list.
            val stockMap = withContext(Dispatchers.IO) {
                stockUseCase.getData()
            }

            // transformLatest cancels the running inner flow on each toggle change; false switches
            // to emptyFlow, which emits nothing, so the state keeps its last list while paused.
            isFetchInstantFlow.transformLatest {
                when (it) {
                    true -> {
                        // An id missing from the map still yields an entry, built from that id for
                        // both arguments.
                        customChoiceDataStore.invoke()
                            .flowOn(Dispatchers.IO)
                            .filterNotNull()
                            .mapLatest { items ->
                                items.map { customChoice ->
                                    customChoice.stockId
                                }.map { id ->
                                    stockMap[id] ?: Stock(id, id)
                                }
                            }
                    }
                    false -> {
                        emptyFlow()
                    }
                }.let { flow ->
                    emitAll(flow)
                }
            }.distinctUntilChanged()
                .collectLatest {
                    _state.emit(it)
                }
        }
    }

    /**
     * A resume sent before the map finishes loading is not lost, because the StateFlow holds true
     * until collection starts.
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
}
