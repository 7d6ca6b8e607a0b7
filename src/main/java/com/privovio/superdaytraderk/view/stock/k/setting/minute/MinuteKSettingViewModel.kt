/*
 * Exposes the minute-chart overlay settings (average price, Twa00, Cdp on/off and the MA lines) as
 * StateFlows, and forwards user edits to the two data stores. The constructor's chart time frame
 * is turned into a storage time frame once, and every read and write is keyed by it. Writes run in
 * coroutines and return nothing; the changed value comes back to the UI through the matching flow.
 */
package com.privovio.superdaytraderk.view.stock.k.setting.minute

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.datastore.k.DataStoreKTimeFrame
import com.privovio.superdaytraderk.datastore.k.ma.DataStoreKMa
import com.privovio.superdaytraderk.datastore.k.ma.KMaDataStore
import com.privovio.superdaytraderk.datastore.k.toggle.DataStoreKToggleType
import com.privovio.superdaytraderk.datastore.k.toggle.KToggleDataStore
import com.privovio.superdaytraderk.view.stock.k.mainchart.minute.MinuteKTimeFrame
import com.privovio.superdaytraderk.view.stock.k.sharingStartedWhileSubscribed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class MinuteKSettingViewModel(
    minuteTimeFrame: MinuteKTimeFrame,
    private val kMaDataStore: KMaDataStore,
    private val kToggleDataStore: KToggleDataStore
) : ViewModel() {

    /**
     * The when expression must be exhaustive, so adding a MinuteKTimeFrame value fails to compile
     * until it gets a branch here.
     */
    private val timeFrame = when (minuteTimeFrame) {
        MinuteKTimeFrame.MIN1 -> DataStoreKTimeFrame.MIN1
        MinuteKTimeFrame.MIN5 -> DataStoreKTimeFrame.MIN5
    }

    /**
     * The upstream store flow runs on Dispatchers.Default and is shared in viewModelScope; the
     * state reads false until the store first emits.
     */
    private fun getData(type: DataStoreKToggleType): StateFlow<Boolean> {
        return kToggleDataStore(timeFrame, type).flowOn(Dispatchers.Default).stateIn(
            scope = viewModelScope,
            started = sharingStartedWhileSubscribed(),
            false
        )
    }

    fun toggleAvgPrice() {
        toggle(DataStoreKToggleType.AvgPrice)
    }

    fun toggleTwa00() {
        toggle(DataStoreKToggleType.Twa00)
    }

    fun toggleCdp() {
        toggle(DataStoreKToggleType.Cdp)
    }

    /**
     * Launching means callers never suspend; the new toggle state reaches the UI only through the
     * flow returned by getData for the same type.
     */
    private fun toggle(type: DataStoreKToggleType) {
        viewModelScope.launch {
            kToggleDataStore.toggle(timeFrame, type)
        }
    }

    /**
     * These initializers call getData, which reads timeFrame, so they must stay declared below
     * timeFrame or it would be read before it is set.
     */
    val avgPriceSelectState: StateFlow<Boolean> = getData(DataStoreKToggleType.AvgPrice)

    val twa00SelectState: StateFlow<Boolean> = getData(DataStoreKToggleType.Twa00)

    val cdpSelectState: StateFlow<Boolean> = getData(DataStoreKToggleType.Cdp)

    /**
     * Holds an empty list until the store's first emission, so the UI must handle no MA entries.
     */
    val maFlow: StateFlow<List<DataStoreKMa>> = kMaDataStore(timeFrame)
        .flowOn(Dispatchers.Default)
        .stateIn(
            scope = viewModelScope,
            started = sharingStartedWhileSubscribed(),
            emptyList()
        )

    fun toggleMa(type: DataStoreKMa.Type) {
        viewModelScope.launch {
            kMaDataStore.toggle(timeFrame, type)
        }
    }

    fun minusMa(type: DataStoreKMa.Type) {
        viewModelScope.launch {
            kMaDataStore.minusValue(timeFrame, type)
        }
    }

    fun addMa(type: DataStoreKMa.Type) {
        viewModelScope.launch {
            kMaDataStore.addValue(timeFrame, type)
        }
    }

    /**
     * The value is passed to the store unchanged; this method applies no range check.
     */
    fun setMa(type: DataStoreKMa.Type, value: Int) {
        viewModelScope.launch {
            kMaDataStore.setValue(timeFrame, type, value)
        }
    }
}
