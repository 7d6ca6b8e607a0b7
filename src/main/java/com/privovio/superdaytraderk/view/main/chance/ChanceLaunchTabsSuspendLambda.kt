/*
 * Starts the Chance screen's nine tab coroutines side by side in the scope the caller supplies.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ChanceLaunchTabsSuspendLambda(
    private val fragment: ChanceFragment,
    private val currentTabItems: Ref.ObjectRef<List<ChanceTabItem>>,
    private val pagerAdapter: CommonFragmentStateAdapter
) {
    /**
     * Each launch returns at once, so all nine children run concurrently and this returns without
     * waiting for them. Cancelling the receiver scope cancels them all.
     */
    suspend operator fun CoroutineScope.invoke() {
        launch { chanceTabCoroutine1(fragment) }

        launch { chanceTabCoroutine2(fragment) }

        launch { chanceTabCoroutine3(fragment) }

        launch { chanceTabCoroutine4(fragment) }

        launch { chanceTabCoroutine5(fragment) }

        launch { chanceTabCoroutine6(fragment) }

        launch { chanceTabCoroutine7(fragment) }

        launch { chanceTabCoroutine8(fragment) }

        // Only the ninth coroutine receives the tab-list holder and the pager adapter. The holder
        // is passed by reference, so a list it stores there is visible to anyone else holding the
        // same Ref.
        launch { chanceTabCoroutine9(fragment, currentTabItems, pagerAdapter) }
    }
}
