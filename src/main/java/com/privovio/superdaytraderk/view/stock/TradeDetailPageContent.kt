/*
 * Renders one pager page of the trade-detail section. The page index selects a StockPage from the
 * list. Order-book and signal pages show their screens with view models held by the activity.
 */
package com.privovio.superdaytraderk.view.stock

import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.compose.runtime.Composable
import com.privovio.superdaytraderk.view.stock.orderbook.StockOrderBookScreen
import com.privovio.superdaytraderk.view.stock.signal.StockSignalScreen
import com.google.accompanist.pager.PagerScope

@OptIn(ExperimentalPagerApi::class)
internal class TradeDetailPageContent(
    private val stockPages: List<StockPage>,
    private val activity: StockActivity
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // An index outside the list throws, and any other page kind draws nothing.
        when (stockPages[page]) {
            StockPage.ORDER_BOOK -> {
                StockOrderBookScreen(viewModel = activity.orderBookViewModel)
            }
            StockPage.SIGNAL -> {
                StockSignalScreen(viewModel = activity.signalViewModel)
            }
            else -> {
            }
        }
    }
}
