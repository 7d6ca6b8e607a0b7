/*
 * Holds chance-screen state shared between observers: the selected strategy id, one-shot
 * scroll-to-first requests, and a per-strategy map of completely visible positions. Each setter
 * emits inside viewModelScope, so values arrive asynchronously. The scroll request and the
 * position map both read the current selectedStrategyId value as their key, so the selection must
 * already be emitted for them to target the intended strategy.
 */
package com.privovio.superdaytraderk.view.main.chance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChanceSharedViewModel : ViewModel() {

    /**
     * Starts at -1, the id of ChanceTabItem.default, so scroll requests and positions go to that
     * tab until a selection is emitted.
     */
    private val _selectedStrategyId by lazy { MutableStateFlow(-1) }
    val selectedStrategyId by lazy { _selectedStrategyId.asStateFlow() }

    /**
     * No replay: requests sent while nothing collects are lost.
     */
    private val _strategyIdScrollToFirst by lazy { MutableSharedFlow<Int>() }
    val strategyIdScrollToFirst by lazy { _strategyIdScrollToFirst.asSharedFlow() }

    private val _completelyVisiblePositionMap by lazy { MutableStateFlow<Map<Int, Int?>>(emptyMap()) }
    val completelyVisiblePositionMap by lazy { _completelyVisiblePositionMap.asStateFlow() }

    fun setSelectedStrategyId(strategyId: Int) {
        viewModelScope.launch {
            _selectedStrategyId.emit(strategyId)
        }
    }

    fun setStrategyIdScrollToFirst() {
        viewModelScope.launch {
            _strategyIdScrollToFirst.emit(selectedStrategyId.value)
        }
    }

    fun setCompletelyVisiblePosition(position: Int?) {
        viewModelScope.launch {
            // Copies the map so the StateFlow gets a new instance; with strategy 3 selected and
            // position 5, {} becomes {3=5}, and a null position is stored under the key rather
            // than removing it.
            _completelyVisiblePositionMap.update {
                it
                    .toMutableMap()
                    .also { map ->
                        map[selectedStrategyId.value] = position
                    }
            }
        }
    }

}
