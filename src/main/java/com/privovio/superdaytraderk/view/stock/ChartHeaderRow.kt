/*
 * Builds the chart header inside a caller's RowScope: time-frame tabs, a flexible gap, an
 * axis-bound toggle icon that fades in and out, and a settings icon. Tapping a tab writes the
 * index into the shared subChartIndex state, then calls onTabSelect, then scrolls the pager. The
 * highlighted tab is taken from pagerState.currentPage, so it moves only once the scroll lands.
 * The bound icon reads and flips a flag on the activity's view model, and the settings icon only
 * calls expandSettingSheet.
 */
package com.privovio.superdaytraderk.view.stock

import com.google.accompanist.pager.ExperimentalPagerApi
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.view.stock.k.CustomImage
import com.privovio.superdaytraderk.view.stock.tab.CustomTabRow
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
class ChartHeaderRow(
    private val timeFrames: List<TimeFrame>,
    private val pagerState: PagerState,
    private val notDayFrame: Boolean,
    private val expandSettingSheet: () -> Unit,
    private val subChartIndex: MutableState<Int>,
    private val onTabSelect: (Int) -> Unit,
    private val activity: StockActivity
) {
    /**
     * Being an operator, an instance is called like a composable function; the RowScope comes in
     * as a parameter because weight is only reachable inside it.
     */
    @Composable
    operator fun invoke(rowScope: RowScope) {
        val coroutineScope = rememberCoroutineScope()
        CustomTabRow(
            tabs = timeFrames,
            selectIndex = pagerState.currentPage,
            onTabSelect = { position ->
                subChartIndex.value = position
                onTabSelect(position)
                coroutineScope.launch {
                    // scrollToPage suspends, so it runs in the remembered scope and jumps straight
                    // to the page without an animated swipe.
                    pagerState.scrollToPage(position)
                }
            },
        )
        with(rowScope) {
            // Weight 1 takes all width left over by the tabs and pushes both icons to the row's
            // end.
            Spacer(modifier = Modifier.weight(1f))
        }
        with(rowScope) {
            // Shown only when notDayFrame is true, fading over 300 ms each way.
            AnimatedVisibility(
                visible = notDayFrame,
                modifier = Modifier.padding(horizontal = 6.dp),
                enter = fadeIn(
                    animationSpec = tween(300)
                ),
                exit = fadeOut(
                    animationSpec = tween(300)
                )
            ) {
                // Collected inside the visible content, so the icon redraws whenever the view
                // model's flag changes.
                val isBoundLimited by activity.viewModel.isBoundLimitedState().collectAsState()
                CustomImage(
                    when {
                        isBoundLimited -> R.drawable.ic_axis_bound_limit
                        else -> R.drawable.ic_axis_bound_normal
                    },
                    modifier = Modifier
                        .clickable {
                            activity.viewModel.toggleBoundLimited()
                        }
                )
            }
        }
        with(rowScope) {
            CustomImage(
                R.drawable.ic_setting_stock,
                modifier = Modifier
                    .padding(start = 6.dp)
                    .clickable {
                        expandSettingSheet.invoke()
                    }
            )
        }
    }
}
