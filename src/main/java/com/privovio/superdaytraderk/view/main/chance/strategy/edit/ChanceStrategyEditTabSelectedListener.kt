/*
 * Keeps the edit screen's tab strip and its per-page lists in step. When a tab is selected, its
 * SignalPage tag sets the indicator colour and decides which RecyclerView is shown.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.databinding.ActivityChanceStrategyEditBinding
import com.privovio.superdaytraderk.ext.getColorCompat
import com.privovio.superdaytraderk.view.signal.SignalPage
import com.google.android.material.tabs.TabLayout

class ChanceStrategyEditTabSelectedListener(
    private val recyclerViewAndSignals:  List<Pair<RecyclerView, SignalPage>>,
    private val binding: ActivityChanceStrategyEditBinding,
    private val activity: ChanceStrategyEditActivity
) : TabLayout.OnTabSelectedListener {

    /**
     * A tab whose tag is not a SignalPage leaves the indicator colour unchanged.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        (tab.tag as? SignalPage)?.let { page ->
            binding.tabLayout.setSelectedTabIndicatorColor(
                activity.getColorCompat(
                    page.colorRes
                )
            )
        }
        recyclerViewAndSignals.forEach { item ->
            val recyclerView = item.first
            val signalPage = item.second
            // A tab without a SignalPage tag matches no page, so every list is hidden. INVISIBLE
            // still keeps each list's layout space.
            val visible = if ((tab.tag as? SignalPage) == signalPage) View.VISIBLE else View.INVISIBLE
            recyclerView.visibility = visible
        }
    }

    /**
     * Reselecting or unselecting needs no work, since each selection resets the visibility of
     * every list.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        //do nothing
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        //do nothing
    }
}
