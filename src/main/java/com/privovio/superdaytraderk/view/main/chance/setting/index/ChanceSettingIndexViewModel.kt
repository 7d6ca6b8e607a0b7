/*
 * Holds four on/off settings for a settings screen, each exposed as a read-only StateFlow of
 * nullable Boolean that starts as null. At construction, four independent coroutines each read the
 * current value from DayTradeKDataStore once and publish it, with a missing value treated as true.
 * The setters only write to the data store and never emit to the flows. All work runs in
 * viewModelScope and is cancelled when the view model is cleared.
 */
package com.privovio.superdaytraderk.view.main.chance.setting.index

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class ChanceSettingIndexViewModel(
    private val dayTradeKDataStore: DayTradeKDataStore
) : ViewModel() {

    /**
     * Null means the stored value has not been read yet, so observers should treat it as loading
     * rather than disabled.
     */
    private val _isIndexNewRecordEnabledFlow by lazy { MutableStateFlow<Boolean?>(null) }

    /**
     * 指數新紀錄啟用，讀取完成前為 null
     */
    val isIndexNewRecordEnabledFlow: StateFlow<Boolean?> by lazy { _isIndexNewRecordEnabledFlow.asStateFlow() }

    private val _isIndexTurnEnabledFlow by lazy { MutableStateFlow<Boolean?>(null) }

    /**
     * 轉折啟用
     */
    val isIndexTurnEnabledFlow: StateFlow<Boolean?> by lazy { _isIndexTurnEnabledFlow.asStateFlow() }

    private val _isTXF1BangEnabledFlow by lazy { MutableStateFlow<Boolean?>(null) }

    val isTXF1BangEnabledFlow: StateFlow<Boolean?> by lazy { _isTXF1BangEnabledFlow.asStateFlow() }

    private val _isTXF1TurnEnabledFlow by lazy { MutableStateFlow<Boolean?>(null) }

    /**
     * 轉折啟用
     */
    val isTXF1TurnEnabledFlow: StateFlow<Boolean?> by lazy { _isTXF1TurnEnabledFlow.asStateFlow() }

    init {
        viewModelScope.launch {
            // firstOrNull takes a single value and stops collecting, so later data-store changes
            // never reach this flow; an empty flow and a stored null both become true through the
            // elvis below.
            val isEnabled = dayTradeKDataStore.isIndexNewRecordEnabled().firstOrNull()
            _isIndexNewRecordEnabledFlow.emit(isEnabled ?: true)
        }

        viewModelScope.launch {
            val isEnabled = dayTradeKDataStore.isIndexTurnEnabled().firstOrNull()
            _isIndexTurnEnabledFlow.emit(isEnabled ?: true)
        }

        viewModelScope.launch {
            val isEnabled = dayTradeKDataStore.isTXF1BangEnabled().firstOrNull()
            _isTXF1BangEnabledFlow.emit(isEnabled ?: true)
        }

        viewModelScope.launch {
            val isEnabled = dayTradeKDataStore.isTXF1TurnEnabled().firstOrNull()
            _isTXF1TurnEnabledFlow.emit(isEnabled ?: true)
        }
    }

    /**
     * Writes asynchronously without emitting, so isIndexNewRecordEnabledFlow keeps the value read
     * at startup.
     */
    fun setIndexNewRecordEnabled(isEnabled: Boolean) {
        viewModelScope.launch {
            dayTradeKDataStore.setIndexNewRecordEnabled(isEnabled)
        }
    }

    fun setIndexTurnEnabled(isEnabled: Boolean) {
        viewModelScope.launch {
            dayTradeKDataStore.setIndexTurnEnabled(isEnabled)
        }
    }

    fun setTXF1BangEnabled(isEnabled: Boolean) {
        viewModelScope.launch {
            dayTradeKDataStore.setTXF1BangEnabled(isEnabled)
        }
    }

    /**
     * Same pattern as the other setters: the store changes, but isTXF1TurnEnabledFlow does not.
     */
    fun setTXF1TurnEnabled(isEnabled: Boolean) {
        viewModelScope.launch {
            dayTradeKDataStore.setTXF1TurnEnabled(isEnabled)
        }
    }
}
