/*
 * Keeps the ordered stock list of one custom group for an edit screen and saves edits through the
 * group use case. Startup loads the stock table once, then observes all custom groups and turns
 * this group's stock ids into named items in state. Delete and swap never set state themselves;
 * they save a new id list built from current state, and the saved change reaches state through the
 * observed flow. Both do nothing until the first list has arrived.
 */
package com.privovio.superdaytraderk.view.main.customgroup.edit.content.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

class CustomGroupEditContentDetailViewModel(
    private val groupId: String,
    private val customGroupUseCase: CustomGroupUseCase,
    private val stockUseCase: StockUseCase
) : ViewModel() {

    private val _state: MutableStateFlow<List<CustomGroupEditContentDetailItem>?> by lazy {
        MutableStateFlow(null)
    }

    val state: StateFlow<List<CustomGroupEditContentDetailItem>?> by lazy { _state.asStateFlow() }

    init {
        viewModelScope.launch {
            val stockHashMap = withContext(Dispatchers.IO) { stockUseCase.getData() }
            // mapLatest drops a half-built list when newer groups arrive, and distinctUntilChanged
            // skips emitting a list equal to the last one.
            customGroupUseCase()
                .flowOn(Dispatchers.IO)
                .mapLatest { customs ->
                    val stockIdList = customs.firstOrNull {
                        it.id == groupId
                    }?.stockIds

                    // Fall back to the stock id when no name is known
                    stockIdList?.map { stockId ->
                        val name = stockHashMap[stockId]?.name ?: stockId
                        CustomGroupEditContentDetailItem(
                            stockId = stockId,
                            stockName = name
                        )
                    }
                }
                .filterNotNull()
                .distinctUntilChanged()
                .catchLog("")
                .collectLatest { contents ->
                    _state.emit(contents)
                }
        }
    }

    fun delete(item: CustomGroupEditContentDetailItem) {
        viewModelScope.launch {
            _state.value?.let { currentStockList ->
                val newStockList = currentStockList.mapNotNull { if (it == item) null else it }
                customGroupUseCase.updateContent(groupId, stockIds = newStockList.map {
                    it.stockId
                })
            }
        }
    }

    fun swap(from: Int, to: Int) {
        val currentStockList = _state.value ?: return
        if(from >= currentStockList.size || to >= currentStockList.size) return
        val fromItem = currentStockList.get(from)
        // minus removes only the first equal item, leaving the list one shorter, so a target equal
        // to the last index appends. Example: [A, B, C] with from 0 and to 2 gives [B, C], then
        // [B, C, A].
        val currentStockListAfterMinus = currentStockList.minus(fromItem).toMutableList()
        currentStockListAfterMinus.add(to, fromItem)

        val newStockIds = currentStockListAfterMinus.map { it.stockId }

        viewModelScope.launch {
            customGroupUseCase.updateContent(groupId, stockIds = newStockIds)
        }
    }
}
