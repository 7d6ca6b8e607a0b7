/*
 * Backs a screen that edits or creates a chance strategy. It combines trial availability with the
 * stored strategy list and rebuilds the signal checklist and position key from the strategy whose
 * id matches strategyId. Toggles and position picks change only the local state flows. update or
 * create then logs events and writes the current selections to the data store, so anything read
 * before the first load saves as empty.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.datastore.chancestrategy.ChanceStrategyDataStore
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.repositoryusecase.trial.TrialAvailableUseCase
import com.privovio.superdaytraderk.stuff.appevent.AppEvent
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.view.signal.SignalItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChanceStrategyEditViewModel(
    private val strategyId: Int?,
    private val chanceStrategyDataStore: ChanceStrategyDataStore,
    private val trialAvailableUseCase: TrialAvailableUseCase,
    private val appEventUseCase: AppEventUseCase
) : ViewModel() {

    /**
     * Size of the whole stored list, not just the matched strategy.
     */
    private val _strategyCountState = MutableStateFlow(0)
    val strategyCountState = _strategyCountState.asStateFlow()

    /**
     * Null until the first combined emission, so toggling before that changes nothing.
     */
    private val _signalItemsState = MutableStateFlow<List<SignalItem>?>(null)
    val signalItemsState = _signalItemsState.asStateFlow()

    /**
     * Null before loading, and also when no stored strategy matches strategyId.
     */
    private val _positionKeyState = MutableStateFlow<String?>(null)
    val positionKeyState = _positionKeyState.asStateFlow()

    init {
        viewModelScope.launch {
            // combine emits only after both flows have produced a value, then once more each time
            // either one changes. flowOn moves only the upstream work to IO.
            combine(
                trialAvailableUseCase.trialAvailableFlow,
                chanceStrategyDataStore()
            ) { isTrialAvailable, strategy ->
                isTrialAvailable to strategy
            }
                .flowOn(Dispatchers.IO)
                .collectLatest {
                    // collectLatest cancels an unfinished block when a newer pair arrives.
                    val isTrialAvailable = it.first
                    val strategyList = it.second
                    _strategyCountState.value = strategyList.size

                    // When nothing matches, every signal starts unselected and the position stays
                    // null.
                    val targetStrategy = strategyList.find { e ->
                        e.id == strategyId
                    }

                    // Signals are enabled during a trial or when they are free
                    val signalItemList = UseCaseStockSignal.all.map { signal ->
                        SignalItem(
                            isAvailable = isTrialAvailable || UseCaseStockSignal.availableForFree.contains(signal),
                            isSelected = targetStrategy?.signalKeys?.contains(signal.key) ?: false,
                            signal = signal
                        )
                    }
                    // Every re-emission rebuilds the list from stored keys, which replaces any
                    // unsaved toggles.
                    _signalItemsState.emit(signalItemList)

                    // This also replaces a position chosen with setPosition but not yet saved.
                    _positionKeyState.emit(targetStrategy?.positionKey)
                }
        }
    }

    /**
     * Matches by channel rather than key, so every item that shares the channel flips together. An
     * unknown channel leaves the list as it is.
     */
    fun toggleSignalItem(channel: String) {
        _signalItemsState.update {
            it?.map { signalItem ->
                if (signalItem.signal.channel == channel) {
                    signalItem.copy(
                        isSelected = !signalItem.isSelected
                    )
                } else {
                    signalItem
                }
            }
        }
    }

    fun setPosition(key: String) {
        viewModelScope.launch {
            // emit on a MutableStateFlow does not suspend, so this acts like setting the value.
            _positionKeyState.emit(key)
        }
    }

    fun update(
        pickStockKeys: List<String>,
        customGroupIds: List<String>
    ) {
        // Events fire synchronously before the save is launched, whatever the store call later
        // does. Pick-stock keys and group ids both log as samples.
        pickStockKeys.forEach {
            onAppEvent(Event.ChancePage.AddSamplesSucceed(it))
        }
        customGroupIds.forEach {
            onAppEvent(Event.ChancePage.AddSamplesSucceed(it))
        }
        getSignalKeys().forEach {
            onAppEvent(Event.ChancePage.AddSignalSucceed(it))
        }
        viewModelScope.launch {
            // A null strategyId is passed on as -1.
            chanceStrategyDataStore.update(
                id = strategyId ?: -1,
                pickStockKeys = pickStockKeys,
                customGroupIds = customGroupIds,
                signalKeys = getSignalKeys(),
                positionKey = getPositionKey()
            )
        }
    }

    fun create(
        name: String,
        pickStockKeys: List<String>,
        customGroupIds: List<String>
    ) {
        // Logs the same event sequence as update before the store call.
        pickStockKeys.forEach {
            onAppEvent(Event.ChancePage.AddSamplesSucceed(it))
        }
        customGroupIds.forEach {
            onAppEvent(Event.ChancePage.AddSamplesSucceed(it))
        }
        getSignalKeys().forEach {
            onAppEvent(Event.ChancePage.AddSignalSucceed(it))
        }
        viewModelScope.launch {
            chanceStrategyDataStore.create(
                name,
                pickStockKeys = pickStockKeys,
                customGroupIds = customGroupIds,
                signalKeys = getSignalKeys(),
                positionKey = getPositionKey()
            )
        }
    }

    /**
     * Keys of selected items in the order of UseCaseStockSignal.all. Empty before the list
     * first loads.
     */
    private fun getSignalKeys() = signalItemsState.value?.mapNotNull {
        if (it.isSelected) it.signal.key else null
    } ?: emptyList()

    /**
     * Saves an empty string when no position is set.
     */
    private fun getPositionKey() = positionKeyState.value.orEmpty()

    fun onAppEvent(event: AppEvent) {
        appEventUseCase.onEvent(event)
    }
}
