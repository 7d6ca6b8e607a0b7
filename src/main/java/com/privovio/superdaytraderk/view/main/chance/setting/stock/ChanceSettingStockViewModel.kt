/*
 * Holds five stock chart settings (three on/off toggles and two axis keys) as read-only StateFlows
 * backed by private MutableStateFlows. At creation, init reads each value once from
 * DayTradeKDataStore. Until that read finishes, the flow holds null. Each setter first puts the
 * new value into its flow so observers see it at once, then writes it to the store in
 * viewModelScope.
 */
package com.privovio.superdaytraderk.view.main.chance.setting.stock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.view.displaywall.StockAxisBound
import com.privovio.superdaytraderk.view.displaywall.StockAxisDisplay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Every read and write of these settings goes through the injected dayTradeKDataStore.
 */
class ChanceSettingStockViewModel(
    private val dayTradeKDataStore: DayTradeKDataStore
) : ViewModel() {

    /**
     * Every flow here starts at null, so observers can tell "not loaded yet" apart from a real
     * false or key.
     */
    private val _isOriginalKEnabledFlow by lazy {
        MutableStateFlow<Boolean?>(null)
    }
    /**
     * Exposed read-only, so only this class's setters and init change the value.
     */
    val isOriginalKEnabledFlow: StateFlow<Boolean?> by lazy {
        _isOriginalKEnabledFlow.asStateFlow()
    }

    private val _isPriceAvgEnabledFlow by lazy {
        MutableStateFlow<Boolean?>(null)
    }
    val isPriceAvgEnabledFlow: StateFlow<Boolean?> by lazy {
        _isPriceAvgEnabledFlow.asStateFlow()
    }

    private val _isCDPEnabledFlow by lazy {
        MutableStateFlow<Boolean?>(null)
    }
    val isCDPEnabledFlow: StateFlow<Boolean?> by lazy {
        _isCDPEnabledFlow.asStateFlow()
    }

    private val _axisDisplayFlow by lazy {
        MutableStateFlow<String?>(null)
    }
    val axisDisplayFlow: StateFlow<String?> by lazy {
        _axisDisplayFlow.asStateFlow()
    }

    private val _axisBoundFlow by lazy {
        MutableStateFlow<String?>(null)
    }
    val axisBoundFlow: StateFlow<String?> by lazy {
        _axisBoundFlow.asStateFlow()
    }


    /**
     * This writes to the store and updates the matching flow with the new value.
     */
    fun setOriginalKEnabled(isEnabled: Boolean) {
        _isOriginalKEnabledFlow.value = isEnabled
        // The store write is tied to viewModelScope, so it is cancelled if the ViewModel is
        // cleared before it finishes.
        viewModelScope.launch {
            dayTradeKDataStore.setDisplayWallOriginalKEnabled(isEnabled)
        }
    }

    fun setPriceAvgEnabled(isEnabled: Boolean) {
        _isPriceAvgEnabledFlow.value = isEnabled
        viewModelScope.launch {
            dayTradeKDataStore.setPriceAvgEnabled(isEnabled)
        }
    }

    fun setCDPEnabled(isEnabled: Boolean) {
        _isCDPEnabledFlow.value = isEnabled
        viewModelScope.launch {
            dayTradeKDataStore.setCDPEnabled(isEnabled)
        }
    }

    /**
     * The key is stored as given, with no check against the StockAxisDisplay keys.
     */
    fun setAxisDisplay(key: String) {
        _axisDisplayFlow.value = key
        viewModelScope.launch {
            dayTradeKDataStore.setAxisDisplay(key)
        }
    }

    fun setAxisBound(key: String) {
        _axisBoundFlow.value = key
        viewModelScope.launch {
            dayTradeKDataStore.setAxisBound(key)
        }
    }

    init {
        // Load the stored settings once, falling back to defaults when nothing is stored
        viewModelScope.launch {
            // firstOrNull takes only the first value the store emits, so later store changes do
            // not reach this flow; an empty flow gives true.
            _isOriginalKEnabledFlow.emit(
                dayTradeKDataStore.isDisplayWallOriginalKEnabled().firstOrNull() ?: true
            )
        }

        // Each load runs in its own coroutine, so the five may finish in any order.
        viewModelScope.launch {
            _isPriceAvgEnabledFlow.emit(
                dayTradeKDataStore.isPriceAvgEnabled().firstOrNull() ?: true
            )
        }

        viewModelScope.launch {
            _isCDPEnabledFlow.emit(
                dayTradeKDataStore.isCDPEnabled().firstOrNull() ?: true
            )
        }

        // With no stored key, the flow gets StockAxisDisplay.default.key.
        viewModelScope.launch {
            _axisDisplayFlow.emit(
                dayTradeKDataStore.getAxisDisplay().firstOrNull() ?: StockAxisDisplay.default.key
            )
        }

        viewModelScope.launch {
            _axisBoundFlow.emit(
                dayTradeKDataStore.getAxisBound().firstOrNull() ?: StockAxisBound.default.key
            )
        }
    }
}
