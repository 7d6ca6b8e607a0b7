/*
 * Renders one page of the stock chart pager: the page's time frame picks a main chart screen, its
 * view model and a list of subchart tab pages built by the activity. A page draws only when its
 * position equals the shared subChartIndex state, so unselected pages emit nothing and request no
 * view model. LINE and DAY view models are built from the stock id alone. MIN1 and MIN5 share one
 * screen type and get a view model per time frame, and any other time frame draws nothing.
 */
package com.privovio.superdaytraderk.view.stock

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.privovio.superdaytraderk.ext.composeViewModel
import com.privovio.superdaytraderk.view.stock.k.mainchart.day.DayKScreen
import com.privovio.superdaytraderk.view.stock.k.mainchart.day.DayKViewModel
import com.privovio.superdaytraderk.view.stock.k.mainchart.line.LineKScreen
import com.privovio.superdaytraderk.view.stock.k.mainchart.line.LineKViewModel
import com.privovio.superdaytraderk.view.stock.k.mainchart.minute.MinuteKScreen
import com.privovio.superdaytraderk.view.stock.k.mainchart.minute.MinuteKTimeFrame
import com.privovio.superdaytraderk.view.stock.k.mainchart.minute.MinuteKViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import org.koin.core.parameter.parametersOf

/**
 * subChartIndex is only read here, and both it and the pager position must index the same
 * timeFrames list.
 */
class ChartPageContent(
    private val subChartIndex: MutableState<Int>,
    private val timeFrames: List<TimeFrame>,
    private val activity: StockActivity
) {
    @OptIn(ExperimentalPagerApi::class)
    @Composable
    operator fun invoke(pagerScope: PagerScope, position: Int) = with(pagerScope) {
        // Every page except the selected one returns without emitting UI, so only one chart's
        // subcharts and view model are requested at a time.
        if (subChartIndex.value == position) {
            // Throws IndexOutOfBoundsException when position lies beyond timeFrames.
            when (val timeFrame = timeFrames[position]) {
                TimeFrame.LINE -> {
                    val subcharts = listOf(
                        activity.getVolumeTabPager(timeFrame),
                        activity.getTopTraderTabPager(timeFrame)
                    )
                    LineKScreen(
                        tabPages = subcharts,
                        viewModel = composeViewModel<LineKViewModel>(
                            parameters = { parametersOf(activity.stockId) }
                        )
                    )
                }
                // Only the day chart adds day-trade volume and RSI subcharts, five in all, and
                // those two getters take no time frame.
                TimeFrame.DAY -> {
                    val subCharts =
                        listOf(
                            activity.getVolumeTabPager(timeFrame),
                            activity.getDayTradeVolumeTabPager(),
                            activity.getKdTabPager(timeFrame),
                            activity.getMacdTabPager(timeFrame),
                            activity.getRsiTabPager()
                        )
                    val mainKPageViewModel = composeViewModel<DayKViewModel>(
                        parameters = { parametersOf(activity.stockId) }
                    )
                    DayKScreen(
                        tabPages = subCharts,
                        viewModel = mainKPageViewModel
                    )
                }
                else -> {
                    // Maps to the minute screen's own enum; for example MIN5 becomes
                    // MinuteKTimeFrame.MIN5 and is passed with the stock id to the view model,
                    // while an unmapped frame yields null.
                    val minuteKTimeframe = when (timeFrame) {
                        TimeFrame.MIN1 -> MinuteKTimeFrame.MIN1
                        TimeFrame.MIN5 -> MinuteKTimeFrame.MIN5
                        else -> null
                    }
                    // A null mapping leaves the page empty rather than failing.
                    if (minuteKTimeframe != null) {
                        // Minute charts pair volume with top trader, KD and MACD subcharts, four
                        // in all.
                        val subCharts =
                            listOf(
                                activity.getVolumeTabPager(timeFrame),
                                activity.getTopTraderTabPager(timeFrame),
                                activity.getKdTabPager(timeFrame),
                                activity.getMacdTabPager(timeFrame)
                            )
                        // one ViewModel instance per minute time frame
                        val mainKPageViewModel =
                            composeViewModel<MinuteKViewModel>(
                                key = minuteKTimeframe.javaClass.simpleName + minuteKTimeframe.name,
                                parameters = { parametersOf(activity.stockId, minuteKTimeframe) }
                            )
                        MinuteKScreen(
                            tabPages = subCharts,
                            viewModel = mainKPageViewModel
                        )
                    }
                }
            }
        }
    }
}
