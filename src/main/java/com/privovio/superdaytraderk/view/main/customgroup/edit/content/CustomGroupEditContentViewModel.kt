/*
 * Builds the view state for the custom group edit screen from the use case's group list and the
 * currently selected group id. Group records become tab items and are joined with the selected id
 * flow. Each non-null result is pushed into a private state flow, which the screen reads through
 * stateFlow. Calling emitSelectedId changes the selection, and the latest group list is recombined
 * with the new id.
 */
package com.privovio.superdaytraderk.view.main.customgroup.edit.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupTabItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class CustomGroupEditContentViewModel(
    groupId: String,
    customGroupUseCase: CustomGroupUseCase
) : ViewModel() {

    /**
     * 被選中的自選股id
     */
    private val _selectedIdFlow by lazy {
        MutableStateFlow(groupId)
    }

    val selectedIdFlow: StateFlow<String> by lazy {
        _selectedIdFlow.asStateFlow()
    }

    /**
     * 內部使用的flow
     */
    private val _stateFlow by lazy { MutableStateFlow<CustomGroupEditContentViewState?>(null) }

    /**
     * Non-null view states emitted from the internal flow
     */
    val stateFlow by lazy {
        // Filtering out nulls hides the initial value and any empty-list result, so collectors
        // wait until a group can be shown.
        _stateFlow.asStateFlow().filterNotNull()
    }

    init {
        viewModelScope.launch {
            val flow = customGroupUseCase()
                .mapLatest {
                    it.map { item ->
                        CustomGroupTabItem(item.id, item.name)
                    }
                }
                .combine(selectedIdFlow) { items, selectedId ->
                    // Fall back to the first group when the selected id is not in the list
                    val item = items.find {
                        it.groupId == selectedId
                    } ?: items.firstOrNull()
                    // If selected id c is not in groups a and b, the state uses a while
                    // selectedIdFlow still holds c. An empty list yields null.
                    item?.let {
                        CustomGroupEditContentViewState(
                            items,
                            it.groupId
                        )
                    }
                }
                .flowOn(Dispatchers.IO)
                .catchLog("")
            // collectLatest drops an unfinished emission when a newer state arrives.
            flow.collectLatest { viewState ->
                _stateFlow.emit(viewState)
            }
        }
    }

    /**
     * set selected id
     *
     * @param groupId selected id
     */
    fun emitSelectedId(groupId: String) {
        viewModelScope.launch {
            _selectedIdFlow.emit(groupId)
        }
    }

}
