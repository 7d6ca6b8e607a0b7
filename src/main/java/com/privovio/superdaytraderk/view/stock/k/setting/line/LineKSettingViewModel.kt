/*
 * Keeps three on/off chart settings for the line time frame in KToggleDataStore. getData turns the
 * store's flow for one toggle type into a StateFlow. It reads on Dispatchers.Default and is shared
 * in viewModelScope. Each toggle function asks the store to flip the same type, and the change
 * comes back through that flow.
 */
package com.privovio.superdaytraderk.view.stock.k.setting.line

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.superdaytraderk.datastore.k.DataStoreKTimeFrame
import com.privovio.superdaytraderk.datastore.k.toggle.DataStoreKToggleType
import com.privovio.superdaytraderk.datastore.k.toggle.KToggleDataStore
import com.privovio.superdaytraderk.view.stock.k.sharingStartedWhileSubscribed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class LineKSettingViewModel(
    private val kToggleDataStore: KToggleDataStore
) : ViewModel() {

    /**
     * This must stay above the state fields. getData reads it while those fields initialise, and a
     * later declaration would still be null at that point.
     */
    private val timeFrame = DataStoreKTimeFrame.LINE

    val avgPriceSelectState = getData(
        type = DataStoreKToggleType.AvgPrice,
    )

    val twa00SelectState = getData(
        type = DataStoreKToggleType.Twa00,
    )

    val cdpSelectState = getData(
        type = DataStoreKToggleType.Cdp,
    )

    /**
     * Until the store emits, the StateFlow holds false, so the toggle first shows as off.
     */
    private fun getData(
        type: DataStoreKToggleType,
    ): StateFlow<Boolean> = kToggleDataStore(
        timeFrame = timeFrame,
        type = type,
    ).flowOn(Dispatchers.Default)
        .stateIn(
            viewModelScope,
            sharingStartedWhileSubscribed(),
            false
        )

    fun toggleAvgPrice() {
        toggle(DataStoreKToggleType.AvgPrice)
    }

    fun toggleTwa00() {
        toggle(DataStoreKToggleType.Twa00)
    }

    fun toggleCdp() {
        toggle(DataStoreKToggleType.Cdp)
    }

    private fun toggle(
        type: DataStoreKToggleType,
    ) {
        // The function returns at once, and the store update runs in a coroutine. Two quick taps
        // launch two separate flips.
        viewModelScope.launch {
            kToggleDataStore.toggle(
                timeFrame = timeFrame,
                type = type
            )
        }
    }
}
