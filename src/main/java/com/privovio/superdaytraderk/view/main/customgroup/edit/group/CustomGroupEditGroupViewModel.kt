/*
 * Exposes the editable list of custom-group tabs and forwards create, rename, delete and reorder
 * requests to CustomGroupUseCase. The init block collects the use case's flow into _itemsFlow,
 * always putting CustomGroupTabItem.defaults ahead of the stored groups. Create, rename and delete
 * never write _itemsFlow; the list only changes when that collected flow emits again. Swap is the
 * only method that writes the list itself.
 */
package com.privovio.superdaytraderk.view.main.customgroup.edit.group

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupTabItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CustomGroupEditGroupViewModel(
    private val customGroupUseCase: CustomGroupUseCase
) : ViewModel() {
    private val _itemsFlow by lazy { MutableStateFlow(CustomGroupTabItem.defaults) }
    val itemsFlow: Flow<List<CustomGroupTabItem>> by lazy {
        // Collectors see an update only when the new list differs from the last one they saw.
        _itemsFlow.asStateFlow().filterNotNull().distinctUntilChanged()
    }

    init {
        viewModelScope.launch {
            customGroupUseCase().flowOn(Dispatchers.IO)
                .mapLatest { list ->
                    CustomGroupTabItem.defaults + list.map { group ->
                        CustomGroupTabItem(
                            groupId = group.id,
                            groupName = group.name
                        )
                    }
                }.catchLog("").collectLatest { items ->
                    _itemsFlow.emit(items)
                }
        }
    }

    fun delete(groupId: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                customGroupUseCase.delete(groupId)
            }
        }
    }

    fun rename(groupId: String, name: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                customGroupUseCase.rename(groupId, name)
            }
        }
    }

    fun create(name: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                customGroupUseCase.create(name)
            }
        }
    }


    fun swap(from: Int, to: Int) {
        val itemList = _itemsFlow.value
        // Only indexes past the end are rejected here.
        if (from >= itemList.size || to >= itemList.size) {
            return
        }
        val draftItem = itemList[from]
        // Moves rather than exchanges: for [A, B, C] with from 0 and to 2, removing A gives [B,
        // C], and inserting at 2 gives [B, C, A].
        val newItemList = itemList.minus(draftItem).toMutableList().apply {
            add(to, draftItem)
        }

        // The ids include those of the default tabs.
        val orderedIds = newItemList.map { it.groupId }
        viewModelScope.launch {
            runCatching {
                customGroupUseCase.updateGroupOrder(orderedIds)
            }.onSuccess {
                _itemsFlow.emit(newItemList)
            }
        }
    }
}
