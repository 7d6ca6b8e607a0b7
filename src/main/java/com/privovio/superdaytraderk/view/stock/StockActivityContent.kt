/*
 * Lays out the stock screen as one full-size column: a top bar, a quotation row, a chart that
 * takes the spare height, and a trade detail panel below it. The chart's tab selection writes a
 * remembered flag that sets the panel's height. Its settings callback expands the bottom sheet
 * passed in.
 */
package com.privovio.superdaytraderk.view.stock

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.privovio.superdaytraderk.ui.theme.colorBg
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class StockActivityContent(
    private val activity: StockActivity,
    private val sheetState: ModalBottomSheetState
) {
    @Composable
    operator fun invoke() {
        with(activity) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = colorBg),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TopBar()
                Quotation(Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp))

                // animateTo suspends, so the settings callback launches it in this scope, which is
                // tied to the composition.
                val coroutineScope = rememberCoroutineScope()
                // Starts true, so the panel shows until a tab maps to TimeFrame.DAY. A tab i whose
                // TimeFrame.all[i] is DAY sets it false and collapses the panel to 0dp.
                val notDayFrame = remember { mutableStateOf(true) }

                // weight(1f) gives the chart whatever height the other children leave, so it grows
                // when the panel collapses.
                Chart(
                    Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp, vertical = 8.dp),
                    expandSettingSheet = {
                        coroutineScope.launch { sheetState.animateTo(ModalBottomSheetValue.Expanded) }
                    },
                    onTabSelect = { i ->
                        notDayFrame.value = TimeFrame.all[i] != TimeFrame.DAY
                    }
                )

                // 30% of the screen height, collapsed on the day frame
                val tradeDetailHeight =
                    if (notDayFrame.value) LocalConfiguration.current.screenHeightDp.times(
                        0.3f
                    )
                    else 0f

                // On a screen 800dp tall the panel gets 240dp. The 4dp bottom padding is applied
                // after the height, so it sits inside it.
                TradeDetail(Modifier.height(tradeDetailHeight.dp).padding(bottom = 4.dp))
            }
        }
    }
}
