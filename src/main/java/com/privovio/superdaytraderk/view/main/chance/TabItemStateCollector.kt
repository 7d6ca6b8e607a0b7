/*
 * Applies each non-null tab state from the view model to the tab strip and the pager. The
 * indicator and selected-text colors follow the selected strategy's position, the shared Ref is
 * updated to the new tab list, and the adapter receives one page item per tab. After the adapter
 * commits the list, the pager moves to the selected index when one is given.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.ext.getColorCompat
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.privovio.superdaytraderk.view.displaywall.StrategyPosition
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlin.jvm.internal.Ref

suspend fun ChanceFragment.collectTabItemState(
    pagerAdapter: CommonFragmentStateAdapter,
    currentTabItems: Ref.ObjectRef<List<ChanceTabItem>>
) {
    viewModel.tabItemState
        .filterNotNull()
        .collectLatest { tabItemState ->
            val tabIndicatorColor = getColorCompat(
                when (tabItemState.selected.strategyPosition) {
                    StrategyPosition.NEUTRAL -> R.color.neutral
                    StrategyPosition.BULL -> R.color.bull
                    StrategyPosition.BEAR -> R.color.bear
                }
            )
            binding.tabLayout.setSelectedTabIndicatorColor(tabIndicatorColor)
            binding.tabLayout.setTabTextColors(
                getColorCompat(R.color.unselect),
                tabIndicatorColor
            )

            // The Ref is written before the list is submitted, so code holding the same Ref sees
            // the new tabs.
            currentTabItems.element = tabItemState.all
            pagerAdapter.submitList(
                tabItemState.all.map {
                    ChancePager2Item(
                        strategyId = it.strategyId,
                        strategyName = it.strategyName,
                        strategyPosition = it.strategyPosition
                    )
                }
            ) {
                // A null index leaves the current page unchanged. Moving only after the commit
                // ensures the target page exists in the adapter.
                tabItemState.selectedIndex?.let { index ->
                    // The view may already be destroyed when the list is committed
                    val viewPager2 = _binding?.viewPager2
                    // An equal index is skipped to avoid a redundant page change, and false jumps
                    // to the page without a scroll animation.
                    if (viewPager2?.currentItem != index) {
                        viewPager2?.setCurrentItem(index, false)
                    }
                }
            }
        }
}
