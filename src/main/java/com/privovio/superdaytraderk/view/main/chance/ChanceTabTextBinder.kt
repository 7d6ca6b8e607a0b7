/*
 * Labels a tab from the item at its position in a shared, swappable list of strategy items.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.google.android.material.tabs.TabLayout
import kotlin.jvm.internal.Ref

internal class ChanceTabTextBinder(
    private val currentTabItems: Ref.ObjectRef<List<ChanceTabItem>>
) : (TabLayout.Tab, Int) -> Unit {
    override fun invoke(tab: TabLayout.Tab, position: Int) {
        // Out-of-range positions clear both tag and text.
        val tabItem = currentTabItems.element.getOrNull(position)
        tab.tag = tabItem
        tab.text = tabItem?.strategyName
    }
}
