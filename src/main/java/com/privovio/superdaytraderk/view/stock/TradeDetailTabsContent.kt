package com.privovio.superdaytraderk.view.stock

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

/**
 * Tab row content with one tab per entry of stockPages, whose index must match the pager page it
 * selects.
 */
private class TradeDetailTabsContent(
    private val stockPages: List<StockPage>,
    private val pagerState: PagerState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Taken during composition because onClick runs outside it; the scope is cancelled when
        // this content leaves composition.
        val coroutineScope = rememberCoroutineScope()
        stockPages.forEachIndexed { index, stockPage ->
            val selected = index == pagerState.currentPage
            Tab(
                selected = selected,
                onClick = {
                    onTradeDetailTabClick(
                        coroutineScope = coroutineScope,
                        pagerState = pagerState,
                        pageIndex = index
                    )
                },
                modifier = Modifier
                    .padding(3.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(
                        if (selected) colorTabIndicator else colorBgSecondary
                    ),
                text = {
                    TradeDetailTabText(stockPage = stockPage, selected = selected)
                }
            )
        }
    }
}
