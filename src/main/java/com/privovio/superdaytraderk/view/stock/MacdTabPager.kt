/*
 * Builds the MACD tab page for a stock. PageScreen maps the chart's TimeFrame onto a
 * MacdTimeFrame. When a match exists, it gets a MacdViewModel keyed by that frame, built from the
 * activity's stockId and the frame, and shows it in MacdScreen.
 */
package com.privovio.superdaytraderk.view.stock

import androidx.compose.runtime.Composable
import com.privovio.superdaytraderk.ext.composeViewModel
import com.privovio.superdaytraderk.view.stock.k.subchart.macd.MacdScreen
import com.privovio.superdaytraderk.view.stock.k.subchart.macd.MacdTimeFrame
import com.privovio.superdaytraderk.view.stock.k.subchart.macd.MacdViewModel
import com.privovio.superdaytraderk.view.stock.tab.CustomTabPage
import org.koin.core.parameter.parametersOf

class MacdTabPager(
    private val timeFrame: TimeFrame,
    private val activity: StockActivity
) : CustomTabPage {
    override val tabName: String
        get() = "MACD"

    @Composable
    override fun PageScreen() {
        val macdTimeFrame = when (timeFrame) {
            // LINE has no MACD counterpart, so the page renders nothing for it.
            TimeFrame.LINE -> null
            TimeFrame.MIN1 -> MacdTimeFrame.MIN1
            TimeFrame.MIN5 -> MacdTimeFrame.MIN5
            TimeFrame.DAY -> MacdTimeFrame.DAY
        }
        macdTimeFrame?.let { nonNullTimeFrame ->
            // Keyed per time frame so each frame keeps its own view model
            val key = "${nonNullTimeFrame::class.java.simpleName}${nonNullTimeFrame.name}"
            val viewModel = composeViewModel<MacdViewModel>(key = key) {
                // Parameters go in this order: stock id, then the MACD frame.
                parametersOf(activity.stockId, nonNullTimeFrame)
            }
            MacdScreen(viewModel = viewModel)
        }
    }
}
