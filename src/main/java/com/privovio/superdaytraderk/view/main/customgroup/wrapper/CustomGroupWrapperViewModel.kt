/*
 * Builds the tab list for the custom stock group pager by putting fixed default tabs before the
 * groups streamed from the use case, then picks the selected tab from the id pushed through
 * emitSelectedId. The combined result is collected in init on viewModelScope and exposed as a
 * non-null view state, while a separate flag records whether tabs were loaded.
 */
package com.privovio.superdaytraderk.view.main.customgroup.wrapper

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.view.main.customgroup.edit.content.CustomGroupEditContentViewState
import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupTabItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

/**
 * 自選股類股Viewpager的ViewModel
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CustomGroupWrapperViewModel(customGroupUseCase: CustomGroupUseCase) : ViewModel() {

    private val _selectedIdFlow by lazy { MutableStateFlow<String?>(null) }
    internal val selectedIdFlow by lazy { _selectedIdFlow.asStateFlow() }

    /**
     * Starts as null, so stateFlow emits nothing until the first tab list is built.
     */
    internal val _stateFlow by lazy { MutableStateFlow<CustomGroupEditContentViewState?>(null) }
    val stateFlow by lazy {
        _stateFlow.asStateFlow().filterNotNull()
    }

    private val _isLoadedTabFlow by lazy { MutableStateFlow(false) }
    val isLoadedTabFlow by lazy { _isLoadedTabFlow.asStateFlow() }

    init {
        viewModelScope.launch {
            // Because of combine, a new group list or a new selected id each rebuilds the state
            // from the latest of both.
            customGroupUseCase()
                .mapLatest {
                    // Default tabs always come first, so with no user groups the list holds only
                    // the defaults.
                    CustomGroupTabItem.defaults + it.map {
                        CustomGroupTabItem(groupId = it.id, groupName = it.name)
                    }
                }.combine(selectedIdFlow) { tabs, selectedGroupId ->
                    val selectedCustomGroup = tabs.firstOrNull { groupTabItem -> groupTabItem.groupId == selectedGroupId }
                        ?: tabs.firstOrNull()
                    // Null only when the tab list is empty; that null still reaches _stateFlow but
                    // stateFlow filters it out.
                    if (selectedCustomGroup != null)
                        CustomGroupEditContentViewState(
                            items = tabs,
                            selectedGroupId = selectedCustomGroup.groupId
                        ) else null
                }
                .flowOn(Dispatchers.IO).catchLog("").collectLatest {
                    _stateFlow.emit(it)
                }
        }
    }

    /**
     * A null or unknown id selects the first tab, e.g. tabs with ids x and y and groupId z selects
     * x.
     */
    fun emitSelectedId(groupId: String?) {
        viewModelScope.launch {
            _selectedIdFlow.emit(groupId)
        }
    }

    fun setIsLoadedTabFlow(isLoad: Boolean) {
        viewModelScope.launch {
            _isLoadedTabFlow.emit(isLoad)
        }
    }
}
