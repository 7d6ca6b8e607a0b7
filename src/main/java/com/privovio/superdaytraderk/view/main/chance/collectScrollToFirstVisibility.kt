/*
 * Shows the scroll-to-first button only while the selected strategy's list is scrolled away from
 * its top.
 */
package com.privovio.superdaytraderk.view.main.chance

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * 觀察滾動至第一個策略的按鈕顯示狀態
 */
internal suspend fun ChanceFragment.collectScrollToFirstVisibility() {
    // Re-evaluates whenever either the selected id or the position map changes.
    sharedViewModel.selectedStrategyId.combine(
        sharedViewModel.completelyVisiblePositionMap
    ) { strategyId, positionMap ->
        strategyId to positionMap
    }.collectLatest {
        val (strategyId, positionMap) = it
        val completelyVisibleFirstItem = positionMap[strategyId]
        // For example, position 3 shows the button, while 0, NO_POSITION or a missing entry hides
        // it.
        val visible =
            completelyVisibleFirstItem != null &&
                    completelyVisibleFirstItem != 0 &&
                    completelyVisibleFirstItem != RecyclerView.NO_POSITION
        binding.scrollToFirstImageView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
