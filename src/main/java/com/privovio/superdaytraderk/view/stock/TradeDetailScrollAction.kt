/*
 * Wraps a pager scroll as a no-argument click action. Each call launches a new coroutine in the
 * given scope to animate to the index fixed at construction, and returns without waiting for the
 * scroll to finish.
 */
package com.privovio.superdaytraderk.view.stock

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalPagerApi
class TradeDetailScrollAction(private val scope: CoroutineScope,
                              private val pagerState: PagerState,
                              private val index: Int) : () -> Unit{
    override fun invoke() {
        scope.launch {
            scrollTradeDetailPage(pagerState, index)
        }
    }
}
