/*
 * Draws one tab per StockPage for the trade-detail pager. A tab counts as selected when its index
 * equals pagerState.currentPage, and the selected tab gets the indicator colour instead of the
 * secondary background. A click builds a TradeDetailScrollAction from the shared scope, the pager
 * state and that tab's index, then invokes it. TradeDetailTabLabel supplies the label.
 */
package com.privovio.superdaytraderk.view.stock

import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.privovio.superdaytraderk.ui.theme.colorBgSecondary
import com.privovio.superdaytraderk.ui.theme.colorTabIndicator
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
internal class TradeDetailTabsContent(
    private val stockPages: List<StockPage>,
    private val pagerState: PagerState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The scope is remembered across recompositions, which lets non-composable click callbacks
        // hand it to the scroll action.
        val coroutineScope = rememberCoroutineScope()
        stockPages.forEachIndexed { index, stockPage ->
            val selected = index == pagerState.currentPage
            // Padding comes before clip and background, so each coloured box has rounded 4 dp
            // corners and sits 3 dp inside the tab's bounds.
            Tab(
                selected = selected,
                onClick = {
                    TradeDetailScrollAction(
                        scope = coroutineScope,
                        pagerState = pagerState,
                        index = index
                    )()
                },
                modifier = Modifier
                    .padding(3.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        if (selected) colorTabIndicator else colorBgSecondary
                    ),
                text = {
                    TradeDetailTabLabel(page = stockPage, isSelected = selected)()
                }
            )
        }
    }
}
