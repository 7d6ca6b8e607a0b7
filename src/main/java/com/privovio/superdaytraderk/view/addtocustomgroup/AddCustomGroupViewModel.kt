/*
 * Drives a screen for choosing which custom groups a stock belongs to. On creation it loads the
 * stock, asks for a group refresh, and turns the stream of groups into a checklist held in state.
 * toggle() feeds taps into that stream to flip rows. addIn() saves the marked groups and reports
 * progress through finishAddState.
 */
package com.privovio.superdaytraderk.view.addtocustomgroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.scan

class AddCustomGroupViewModel(
    private val groupId: String,
    private val stockId: String,
    private val customGroupUseCase: CustomGroupUseCase,
    private val stockUseCase: StockUseCase,
) : ViewModel() {

    /**
     * Holds the last tapped row. Being a StateFlow, it replays that row to combine whenever a new
     * group list arrives, which is why the scan tracks lastToggle.
     */
    private val toggleFlow by lazy {
        MutableStateFlow<AddCustomGroupItem?>(null)
    }

    private val _state = MutableStateFlow<List<AddCustomGroupItem>?>(null)
    val state by lazy {
        _state.asStateFlow()
    }

    private val _stockName = MutableStateFlow<Stock?>(null)
    val stockName by lazy {
        _stockName.asStateFlow()
    }

    private val _finishAddState by lazy {
        MutableStateFlow<Boolean?>(null)
    }
    val finishAddState by lazy {
        _finishAddState.asStateFlow()
    }

    init {
        viewModelScope.launch {
            _stockName.value = stockUseCase.getData()[stockId]
        }

        viewModelScope.launch {
            customGroupUseCase.refreshViaService()
        }

        viewModelScope.launch {
            // The previous tap, compared by equality so that a replayed tap is applied only once.
            var lastToggle: AddCustomGroupItem? = null
            customGroupUseCase()
                .flowOn(Dispatchers.IO)
                .mapLatest {
                    // A row starts marked when the group already holds the stock or is the group
                    // this screen was opened for.
                    it.map { group ->
                        AddCustomGroupItem(
                            isAdded = group.stockIds.contains(stockId) || group.id == groupId,
                            groupId = group.id,
                            groupName = group.name
                        )
                    }
                }
                .combine(toggleFlow) { addToCustomGroupItems, addCustomGroupItem ->
                    addToCustomGroupItems to addCustomGroupItem
                }
                .scan(initial = null, operation = { accumulator: List<AddCustomGroupItem>?, value: Pair<List<AddCustomGroupItem>, AddCustomGroupItem?> ->
                    val toggled = value.second?.takeIf { it != lastToggle }
                    lastToggle = value.second
                    (accumulator.takeIf { !it.isNullOrEmpty() } ?: value.first).map {
                        // Once the held list is non-empty, it is kept and later group lists no
                        // longer replace it. Example: a tap on group A flips A; when groups
                        // re-emit, the pair still carries that tap, which equals lastToggle, so
                        // toggled is null and nothing flips.
                        if (it.groupId == toggled?.groupId) {
                            it.copy(isAdded = !it.isAdded)
                        } else {
                            it
                        }
                    }
                })
                .filterNotNull()
                .catchLog("")
                .collectLatest { _state.emit(it) }
        }
    }

    /**
     * 新增或移除股票
     *
     * @param item class AddCustomGroupItem
     */
    fun toggle(item: AddCustomGroupItem) {
        viewModelScope.launch {
            toggleFlow.emit(item)
        }
    }

    /**
     * 將股票新增到自訂群組
     */
    fun addIn() {
        viewModelScope.launch {
            // Null means no save yet, false means saving and true means done.
            _finishAddState.value = false
            // Only the ids of marked rows are sent. If the list has not loaded, nothing is sent
            // but the state still ends true.
            val list = _state.value?.mapNotNull {
                if (it.isAdded) {
                    it.groupId
                } else {
                    null
                }
            }
            list?.let {
                customGroupUseCase.addIn(stockId, it)
            }
            _finishAddState.value = true
        }
    }
}
