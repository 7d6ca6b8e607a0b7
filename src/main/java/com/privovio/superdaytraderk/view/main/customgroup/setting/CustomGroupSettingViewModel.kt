/*
 * Backs a screen for choosing which signals belong to a custom group. On creation, one coroutine
 * joins trial availability with the stored selected keys to build one SignalItem per signal, folds
 * toggle events into that list and publishes it through itemStateFlow. A second coroutine mirrors
 * the stored daily-clear flag into clearDailyFlow. save writes the current selection and flag back
 * to the data store and moves saveDoneState from false to true.
 */
package com.privovio.superdaytraderk.view.main.customgroup.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.repositoryusecase.trial.TrialAvailableUseCase
import com.privovio.superdaytraderk.view.signal.SignalItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch

class CustomGroupSettingViewModel(
    private val dataStore: DayTradeKDataStore,
    private val trialAvailableUseCase: TrialAvailableUseCase,
) : ViewModel() {

    /**
     * Starts as null so the combine with the item list can emit before any toggle happens, since
     * combine waits for every source to emit once.
     */
    private val _toggleFlow: MutableStateFlow<SignalItem?> by lazy {
        MutableStateFlow(null)
    }
    private val toggleFlow: StateFlow<SignalItem?> by lazy {
        _toggleFlow.asStateFlow()
    }

    /**
     * Stays null until the first list is built; filterNotNull keeps the scan seed from reaching
     * it.
     */
    internal val _itemStateFlow by lazy {
        MutableStateFlow<List<SignalItem>?>(null)
    }
    val itemStateFlow: StateFlow<List<SignalItem>?> by lazy {
        _itemStateFlow.asStateFlow()
    }

    internal val _clearDailyFlow by lazy {
        MutableStateFlow<Boolean?>(null)
    }
    val clearDailyFlow: StateFlow<Boolean?> by lazy {
        _clearDailyFlow.asStateFlow()
    }

    private val _saveDoneState: MutableStateFlow<Boolean?> by lazy {
        MutableStateFlow(null)
    }
    val saveDoneState: StateFlow<Boolean?> by lazy {
        _saveDoneState.asStateFlow()
    }

    init {
        viewModelScope.launch {
            var lastToggle: SignalItem? = null
            trialAvailableUseCase.trialAvailableFlow.combine(dataStore.getCustomGroupSignalKeys()) { trialAvailable, selectedKeys ->
                trialAvailable to selectedKeys
            }.mapLatest { (trialAvailable, selectedKeys) ->
                UseCaseStockSignal.all.map {
                    val isOpen = trialAvailable || UseCaseStockSignal.availableForFree.contains(it)
                    // Null stored keys mean nothing was saved yet, so every signal starts
                    // selected.
                    val isMarkDefaultKeys = selectedKeys?.contains(it.key) ?: true
                    SignalItem(
                        isAvailable = isOpen,
                        isSelected = isMarkDefaultKeys,
                        it
                    )
                }
            }.combine(toggleFlow) { list, item ->
                list to item
            }.scan(null as List<SignalItem>?) { accumulatedList, (newList, item) ->
                val toggled = item?.takeIf { it != lastToggle }
                // combine re-emits the same toggle item whenever the list changes; comparing
                // against the previous item stops that repeat from flipping the selection again.
                lastToggle = item
                // Flip the selection of the toggled signal in the current list
                val listToProcess = if (accumulatedList.isNullOrEmpty()) newList else accumulatedList
                return@scan listToProcess.map {
                    if (it.signal.key == toggled?.signal?.key) {
                        it.copy(
                            isSelected = it.isSelected.not()
                        )
                    } else {
                        it
                    }
                }
            }.filterNotNull().catchLog("").collectLatest {
                _itemStateFlow.emit(it)
            }
        }
        viewModelScope.launch {
            dataStore.isClearCustomSignalDaily().collectLatest {
                _clearDailyFlow.emit(it)
            }
        }
    }

    fun toggle(item: SignalItem) {
        viewModelScope.launch {
            _toggleFlow.emit(item)
        }
    }

    fun save(isSelected: Boolean) {
        // Set before launching so observers see the save as in progress right away.
        _saveDoneState.value = false
        viewModelScope.launch {
            // If no list has been built yet, no keys are written, but the daily flag still is.
            itemStateFlow.value?.let { items ->
                val newKeys = items.mapNotNull {
                    if (it.isSelected) {
                        it.signal.key
                    } else {
                        null
                    }
                }
                dataStore.setCustomGroupSignalKeys(newKeys)
            }

            dataStore.setClearCustomSignalDaily(isClearDaily = isSelected)

            // Reached only after both data store calls have returned.
            _saveDoneState.emit(true)
        }
    }
}
