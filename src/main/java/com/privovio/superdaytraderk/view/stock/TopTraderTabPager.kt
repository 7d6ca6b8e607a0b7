/*
 * Builds a tab page for top-trader data. PageScreen maps the chart's TimeFrame onto a
 * TopTraderTimeFrame. For every frame except DAY, it gets a TopTraderViewModel keyed by that
 * frame, built from the activity's stockId and the frame, and shows it in TopTraderScreen.
 */
package com.privovio.superdaytraderk.view.stock

import androidx.compose.runtime.Composable
import com.privovio.superdaytraderk.ext.composeViewModel
import com.privovio.superdaytraderk.view.stock.k.subchart.toptrader.TopTraderScreen
import com.privovio.superdaytraderk.view.stock.k.subchart.toptrader.TopTraderTimeFrame
import com.privovio.superdaytraderk.view.stock.k.subchart.toptrader.TopTraderViewModel
import com.privovio.superdaytraderk.view.stock.tab.CustomTabPage
import org.koin.core.parameter.parametersOf

class TopTraderTabPager(
    private val timeFrame: TimeFrame,
    private val activity: StockActivity
) : CustomTabPage {
    override val tabName: String
        get() = "大單動向"

    @Composable
    override fun PageScreen() {
        val topTraderTimeFrame = when (timeFrame) {
            TimeFrame.LINE -> TopTraderTimeFrame.LINE
            TimeFrame.MIN1 -> TopTraderTimeFrame.MIN1
            TimeFrame.MIN5 -> TopTraderTimeFrame.MIN5
            // DAY has no top-trader counterpart, so the page stays empty on the daily chart;
            // unlike the MACD page, LINE is supported here.
            TimeFrame.DAY -> null
        }
        topTraderTimeFrame?.let { nonNullTimeFrame ->
            val key = "${nonNullTimeFrame::class.java.simpleName}${nonNullTimeFrame.name}"
            val viewModel = composeViewModel<TopTraderViewModel>(key = key) {
                parametersOf(
                    activity.stockId,
                    nonNullTimeFrame
                )
            }
            TopTraderScreen(viewModel = viewModel)
        }
    }
}
