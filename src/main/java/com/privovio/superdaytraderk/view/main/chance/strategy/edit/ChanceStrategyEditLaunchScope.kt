/*
 * Starts the edit screen's observers as sibling coroutines in the receiver scope, so cancelling
 * that scope stops them all. The shared view model's pick-stock and custom-group flows are merged
 * into idItemsFlow, which feeds both observeIdItems and the save-state collector. idItemsLastIndex
 * is a mutable Int box, so writes made inside observeIdItems are visible to the caller.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit

import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.databinding.ActivityChanceStrategyEditBinding
import com.privovio.superdaytraderk.view.displaywall.StrategyPosition
import com.privovio.superdaytraderk.view.signal.SignalPage
import com.google.android.material.radiobutton.MaterialRadioButton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Create data fetching, setup.
 */
internal fun CoroutineScope.chanceStrategyEditLaunchScope(
    activity: ChanceStrategyEditActivity,
    binding: ActivityChanceStrategyEditBinding,
    idItemsLastIndex : Ref.IntRef,
    recyclerViewAdapter: ChanceStrategyEditAdapter,
    recyclerViewAndSignals:  List<Pair<RecyclerView, SignalPage>>,
    radioBtnAndPositions: List<Pair<MaterialRadioButton, StrategyPosition>>
) {
    // The combined flow is cold, so each of its two collectors below runs its own combine and gets
    // its own emissions.
    val idItemsFlow = combine(
        activity.sharedViewModel.pickStocksFlow,
        activity.sharedViewModel.customGroupsFLow,
        ::chanceStrategyEditIdItemsCombiner
    )
    // Separate launches let the observers run at the same time. A long-running collector cannot
    // hold back the ones after it.
    launch{
        observeSelectionState(activity, binding)
    }
    launch {
        observeIdItems(activity,idItemsFlow, idItemsLastIndex, binding, recyclerViewAdapter)
    }
    launch {
        observeSignalItems(activity, binding, recyclerViewAndSignals)
    }
    launch {
        observePositionKeys(activity, radioBtnAndPositions, binding)
    }
    // This collector also needs the signal items, so it waits for them and for idItemsFlow.
    launch {
        chanceStrategyEditItemsCollectLatest(idItemsFlow, activity, binding)
    }
}
