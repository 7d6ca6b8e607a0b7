/*
 * Exposes the day chart's settings as state flows and passes the user's edits on to three stores.
 * Each flow is collected on Dispatchers.Default and shared within viewModelScope. Each flow holds
 * a placeholder value until its store first emits. The action methods launch coroutines that write
 * to the stores and return nothing, so the UI sees any change only when the flows emit again.
 */
package com.privovio.superdaytraderk.view.stock.k.setting.day

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.datastore.k.DataStoreKTimeFrame
import com.privovio.superdaytraderk.datastore.k.indicator.DataStoreKIndicator
import com.privovio.superdaytraderk.datastore.k.indicator.KIndicatorDataStore
import com.privovio.superdaytraderk.datastore.k.ma.DataStoreKMa
import com.privovio.superdaytraderk.datastore.k.ma.KMaDataStore
import com.privovio.superdaytraderk.view.stock.k.sharingStartedWhileSubscribed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DayKSettingViewModel(
    private val dataStore: DayTradeKDataStore,
    private val kMaDataStore: KMaDataStore,
    private val kIndicatorDataStore: KIndicatorDataStore,
) : ViewModel() {
    /**
     * Passed to every moving-average read and write here, so all of them use the day time frame's
     * settings.
     */
    private val timeFrame = DataStoreKTimeFrame.DAY

    /**
     * Shows false until the store's first value arrives, so a switch bound to it starts off.
     */
    val isOriginalKEnabled: StateFlow<Boolean> = dataStore.isOriginalKEnabled()
        .flowOn(Dispatchers.Default)
        .stateIn(
            scope = viewModelScope,
            started = sharingStartedWhileSubscribed(),
            initialValue = false
        )

    /**
     * Starts as an empty list, so the UI shows no moving-average rows until the stored list for
     * the day frame arrives.
     */
    val maState: StateFlow<List<DataStoreKMa>> = kMaDataStore.invoke(timeFrame)
        .flowOn(Dispatchers.Default)
        .stateIn(
            scope = viewModelScope,
            started = sharingStartedWhileSubscribed(),
            initialValue = emptyList()
        )

    val indicatorsState: StateFlow<List<DataStoreKIndicator>> = kIndicatorDataStore.invoke()
        .flowOn(Dispatchers.Default)
        .stateIn(
            scope = viewModelScope,
            started = sharingStartedWhileSubscribed(),
            initialValue = emptyList()
        )

    /**
     * The launch returns at once without waiting for the write.
     */
    fun toggleOriginal() {
        viewModelScope.launch {
            dataStore.toggleOriginalKEnabled()
        }
    }

    fun toggleMa(type: DataStoreKMa.Type) {
        viewModelScope.launch {
            kMaDataStore.toggle(timeFrame, type)
        }
    }

    fun addMa(type: DataStoreKMa.Type) {
        viewModelScope.launch {
            kMaDataStore.addValue(timeFrame, type)
        }
    }

    fun minusMa(type: DataStoreKMa.Type) {
        viewModelScope.launch {
            kMaDataStore.minusValue(timeFrame, type)
        }
    }

    /**
     * No range check happens here; value is passed to the store exactly as given.
     */
    fun setMa(type: DataStoreKMa.Type, value: Int) {
        viewModelScope.launch {
            kMaDataStore.setValue(timeFrame, type, value)
        }
    }

    fun toggleIndicator(type: DataStoreKIndicator.Type) {
        viewModelScope.launch {
            kIndicatorDataStore.toggle(type)
        }
    }
}
