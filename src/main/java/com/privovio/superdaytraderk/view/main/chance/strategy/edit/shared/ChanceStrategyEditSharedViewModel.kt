/*
 * Keeps a draft (tmp) pair and a committed pair of selection lists for one chance strategy. At
 * start it watches the stored strategies and picks the one whose id equals strategyId. It builds
 * one pick-stock item per PickStockCategory and one item per custom group, marking those the
 * strategy lists. The result goes into both pairs through confirm. Toggles and reset edit only the
 * draft, and cancel copies the committed lists back over it. Every public flow skips null, so
 * collectors get nothing until the first load.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.datastore.chancestrategy.ChanceStrategyDataStore
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.view.main.pickstock.PickStockCategory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the pick-stock and custom-group selections of a chance strategy being edited.
 * Changes go to the tmp flows first and are applied with [confirm] or dropped with [cancel].
 */
class ChanceStrategyEditSharedViewModel(
    private val strategyId: Int?,
    private val chanceStrategyDataStore: ChanceStrategyDataStore,
    private val customGroupUseCase: CustomGroupUseCase
) : ViewModel() {

    /**
     * Null means not loaded yet. The public flow filters it out, and the edit methods leave null
     * untouched.
     */
    private val _tmpPickStocksFlow by lazy {
        MutableStateFlow<List<ChanceStrategyEditPickStockItem>?>(null)
    }
    val tmpPickStocksFlow by lazy {
        _tmpPickStocksFlow.asStateFlow().filterNotNull()
    }

    private val _pickStocksFlow by lazy {
        MutableStateFlow<List<ChanceStrategyEditPickStockItem>?>(null)
    }
    val pickStocksFlow by lazy {
        _pickStocksFlow.asStateFlow().filterNotNull()
    }

    private val _tmpCustomGroupsFlow by lazy {
        MutableStateFlow<List<ChanceStrategyEditCustomGroupItem>?>(null)
    }
    val tmpCustomGroupsFlow by lazy {
        _tmpCustomGroupsFlow.asStateFlow().filterNotNull()
    }

    private val _customGroupsFLow by lazy {
        MutableStateFlow<List<ChanceStrategyEditCustomGroupItem>?>(null)
    }
    val customGroupsFLow by lazy {
        _customGroupsFLow.asStateFlow().filterNotNull()
    }

    init {
        viewModelScope.launch {
            // Launched on its own, so the refresh does not hold up the selection pipeline. New
            // groups then arrive through customGroupUseCase().
            customGroupUseCase.refreshViaService()
        }

        viewModelScope.launch {
            chanceStrategyDataStore()
                .mapLatest {
                    // A null strategyId or no matching id gives null, which leaves every item
                    // unselected.
                    it.firstOrNull { item ->
                        item.id == strategyId
                    }
                }
                .flatMapLatest { strategy ->
                    val selectedKeys = strategy?.pickStockKeys ?: listOf()
                    // Rebuilt for each strategy emission. For example, if pickStockKeys holds one
                    // key, only the item whose category has that key is selected.
                    val pickStocks = PickStockCategory.all.map {
                        ChanceStrategyEditPickStockItem(
                            category = it,
                            isSelected = selectedKeys.contains(it.key)
                        )
                    }

                    // flatMapLatest cancels the previous group subscription when the strategy
                    // changes, so group items are always paired with the latest strategy.
                    customGroupUseCase()
                        .mapLatest { customGroups ->
                            val selectedCustomGroupIds = strategy?.customGroupIds ?: listOf()
                            val customGroupItems = customGroups.map { group ->
                                ChanceStrategyEditCustomGroupItem(
                                    id = group.id,
                                    name = group.name,
                                    isSelected = selectedCustomGroupIds.contains(group.id)
                                )
                            }
                            pickStocks to customGroupItems
                        }
                }
                .collectLatest {
                    _tmpPickStocksFlow.value = it.first
                    _tmpCustomGroupsFlow.value = it.second
                    // Each reload replaces both the draft and the committed lists. Any unconfirmed
                    // toggles are lost whenever the store or the group source emits.
                    confirm()
                }
        }


    }

    /**
     * Flips only the items whose category key equals key. An unknown key leaves all items as they
     * are.
     */
    fun togglePickStock(key: String) {
        _tmpPickStocksFlow.update { stocks ->
            stocks?.map { stock ->
                if (stock.category.key == key) {
                    stock.copy(isSelected = !stock.isSelected)
                } else {
                    stock
                }
            }
        }
    }

    /**
     * Works like togglePickStock, but matches on the group id.
     */
    fun toggleCustomGroup(id: String) {
        _tmpCustomGroupsFlow.update { groups ->
            groups?.map { group ->
                if (group.id == id) {
                    group.copy(isSelected = !group.isSelected)
                } else {
                    group
                }
            }
        }
    }

    /**
     * Clears every draft selection and leaves the committed lists alone. Call confirm to keep the
     * cleared state.
     */
    fun reset() {
        _tmpPickStocksFlow.update { stocks ->
            stocks?.map { it.copy(isSelected = false) }
        }
        _tmpCustomGroupsFlow.update { customGroups ->
            customGroups?.map { it.copy(isSelected = false) }
        }
    }

    fun cancel() {
        // Restores the draft from the last committed lists. Before the first load both are null.
        _tmpPickStocksFlow.value = _pickStocksFlow.value
        _tmpCustomGroupsFlow.value = _customGroupsFLow.value
    }

    fun confirm() {
        // StateFlow skips the emission when the new list equals the current one.
        _pickStocksFlow.value = _tmpPickStocksFlow.value
        _customGroupsFLow.value = _tmpCustomGroupsFlow.value
    }
}
