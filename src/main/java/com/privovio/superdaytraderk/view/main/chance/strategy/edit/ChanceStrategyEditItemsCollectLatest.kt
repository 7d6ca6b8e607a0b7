/*
 * Sends every change to the selected ids, or to the non-null signal items, into updateSaveState,
 * so the save state follows both.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit

import com.privovio.superdaytraderk.databinding.ActivityChanceStrategyEditBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

/**
 * Combines the selected id items with the signal items and collects the latest result.
 */
internal suspend fun CoroutineScope.chanceStrategyEditItemsCollectLatest(
    idItemsFlow: Flow<Pair<List<ChanceStrategyEditItem>, List<ChanceStrategyEditItem>>>,
    activity: ChanceStrategyEditActivity,
    binding: ActivityChanceStrategyEditBinding
){
    // combine emits only after both flows have produced a value, so nothing updates while the
    // signal items are still null. collectLatest cancels an unfinished update when a newer
    // combined value arrives.
    combine(
        idItemsFlow,
        activity.viewModel.signalItemsState.filterNotNull(),
        ::combineLists
    ).collectLatest { updateSaveState(activity, binding, it) }
}
