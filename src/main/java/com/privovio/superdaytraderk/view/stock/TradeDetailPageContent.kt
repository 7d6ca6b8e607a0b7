package com.privovio.superdaytraderk.view.stock

import androidx.compose.runtime.Composable
import com.privovio.superdaytraderk.view.stock.orderbook.StockOrderBookScreen
import com.privovio.superdaytraderk.view.stock.signal.StockSignalScreen
import com.google.accompanist.pager.PagerScope

private class TradeDetailPageContent(
    private val stockPages: List<StockPage>,
    private val activity: StockActivity
) : @Composable PagerScope.(page: Int) -> Unit {
    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // Throws if the pager reports more pages than stockPages holds; pages other than
        // ORDER_BOOK and SIGNAL render nothing.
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
