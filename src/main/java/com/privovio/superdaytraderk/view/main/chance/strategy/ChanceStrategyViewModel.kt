/*
 * Holds the chance strategy list for a screen, built from stored strategies with the fixed
 * defaults placed first, plus edit and new-item flags. The init collector is the only place that
 * rebuilds the list from the data store. setNotNew and toggleEditMode rewrite flags on the current
 * list. delete, rename and swap write only to the data store and leave the held list untouched.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.datastore.chancestrategy.ChanceStrategyDataStore
import com.privovio.superdaytraderk.stuff.appevent.AppEvent
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChanceStrategyViewModel(
    private val chanceStrategyDataStore: ChanceStrategyDataStore,
    private val appEventUseCase: AppEventUseCase
) : ViewModel() {
    private val _isEditingFlow: MutableStateFlow<Boolean> by lazy {
        MutableStateFlow(false)
    }
    val isEditingFlow : StateFlow<Boolean> by lazy {
        _isEditingFlow.asStateFlow()
    }
    private val _itemsFlow: MutableStateFlow<List<ChanceStrategyItem>> by lazy {
        MutableStateFlow(emptyList())
    }
    val itemsFlow : StateFlow<List<ChanceStrategyItem>> by lazy {
        _itemsFlow.asStateFlow()
    }

    init {
        viewModelScope.launch {
            chanceStrategyDataStore.invoke()
                .mapLatest { all ->
                    val isInEdit = _itemsFlow.value.any { it.isInEdit }
                    // Each stored item gets whether any current item is in edit, so a reload keeps
                    // edit mode on.
                    ChanceStrategyItem.defaults + all.map { ChanceStrategyItem(it.id, it.name, false, isInEdit) }
                }
                // When the list has grown, the last item is marked as new
                .scan(initial = null as List<ChanceStrategyItem>?) { last, all ->
                    val newIdMaybe = last?.size?.let { size -> all.size > size } ?: false
                    // The first list after the null seed has nothing to compare with, so no item
                    // is new. Going from 5 to 6 items marks only index 5 as new; a list of the
                    // same or smaller size marks none.
                    all.mapIndexed { index, item ->
                        item.copy(isNew = newIdMaybe && index == all.lastIndex)
                    }
                }
                .filterNotNull()
                .collectLatest { _itemsFlow.emit(it) }
        }
    }

    fun setNotNew() {
        _itemsFlow.update {
            it.map {
                it.copy(isNew = false)
            }
        }
    }
    fun toggleEditMode() {
        _itemsFlow.update {
            it.map { item ->
                item.copy(isInEdit = when {
                    // Turning edit off clears it on every item; turning it on sets it only on
                    // items that are not defaults.
                    it.any { it.isInEdit } -> false
                    else -> item.isNotDefault()
                })
            }
        }
    }

    fun delete(id: Int) {
        viewModelScope.launch {
            chanceStrategyDataStore.delete(id)
        }
    }
    fun rename(id: Int, newName: String) {
        viewModelScope.launch {
            chanceStrategyDataStore.rename(id, newName)
        }
    }

    fun swap(from: Int, to: Int) {
        _itemsFlow.value.run {
            if(from < this.size && to < this.size) {
                this.toMutableList().run {
                    val item = this[from]
                    // Removes the first element equal to item, then reinserts it at to. For
                    // example, ids [1,2,3] with from 0 and to 2 become [2,3,1], and that full id
                    // list, defaults included, goes to the data store.
                    val itemBefore = this - item
                    itemBefore.toMutableList().apply {
                        add(to, item)
                    }
                }.map { it.id }.run {
                    viewModelScope.launch {
                        chanceStrategyDataStore.updateOrder(this@run)
                    }
                }
            }
        }
    }

    /**
     * Flips a separate flag and leaves the items' isInEdit values unchanged.
     */
    fun toggleEdit() {
        _isEditingFlow.update { !it }
    }

    fun onAppEvent(event: AppEvent) {
        appEventUseCase.onEvent(event)
    }
}
