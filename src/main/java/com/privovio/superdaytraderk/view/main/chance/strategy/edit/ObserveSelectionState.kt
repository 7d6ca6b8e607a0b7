/*
 * Shows the reset button while at least one temporary pick-stock or custom-group entry is
 * selected. The check reruns whenever either shared flow changes.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit

import android.view.View
import com.privovio.superdaytraderk.databinding.ActivityChanceStrategyEditBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * 觀察勾選狀態
 */
internal suspend fun CoroutineScope.observeSelectionState(
    activity: ChanceStrategyEditActivity,
    binding: ActivityChanceStrategyEditBinding
) {
    combine(
        activity.sharedViewModel.tmpPickStocksFlow,
        activity.sharedViewModel.tmpCustomGroupsFlow
    ) { pickStocks, customGroups ->
        val isSelectedPickStocksCount = pickStocks.filter { it.isSelected }.size
        val isSelectedCustomGroupsCount = customGroups.filter { it.isSelected }.size
        // The two counts are added, so one selected entry in either list gives true; with nothing
        // selected the result is false and the button is hidden.
        isSelectedPickStocksCount + isSelectedCustomGroupsCount != 0
    }.collectLatest { hasSelected ->
        binding.resetMaterialButton.visibility = if (hasSelected) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
