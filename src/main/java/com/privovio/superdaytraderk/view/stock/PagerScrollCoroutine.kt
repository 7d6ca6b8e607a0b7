/*
 * Animates the pager to the given page with zero offset, so it lands aligned, suspending while it
 * scrolls.
 */
package com.privovio.superdaytraderk.view.stock

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@ExperimentalPagerApi
suspend fun scrollTradeDetailPage(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(
        page = index,
        pageOffset = 0f
    )
}
