/*
 * Builds a settings panel that fills 90% of the screen height, with a small bar at the top, a
 * title, one tab per entry of TimeFrame.all and a horizontal pager underneath. A single pager
 * state ties the tabs and the pager together. Tapping a tab scrolls the pager to that page.
 * Swiping the pager changes the current page, and the tabs then recolor to match.
 */
package com.privovio.superdaytraderk.view.stock.k.setting

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import com.privovio.superdaytraderk.ui.theme.colorPrimary
import com.privovio.superdaytraderk.ui.theme.colorTitle
import com.privovio.superdaytraderk.ui.theme.colorUnselect
import com.privovio.superdaytraderk.utils.getTextDp
import com.privovio.superdaytraderk.view.stock.TimeFrame
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
@Composable
fun KSettingScreen() {

    val configuration = LocalConfiguration.current
    // The height is a fraction of the reported screen height, so an 800dp screen gives a 720dp
    // column.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height((configuration.screenHeightDp * 0.9).dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This one state object is read by every tab and is also passed to the pager, so both
        // always agree on the current page.
        val pagerState = rememberPagerState()
        // This is a centered 100 by 4dp rounded bar in white at 15% opacity, with nothing inside
        // it.
        Spacer(
            Modifier
                .padding(top = 8.dp)
                .height(4.dp)
                .align(alignment = Alignment.CenterHorizontally)
                .width(100.dp)
                .background(Color.White.copy(alpha = 0.15f), RoundedCornerShape(2.dp))
        )

        Text(
            modifier = Modifier.padding(start = 30.dp, top = 12.dp),
            text = "線圖指標設定",
            color = colorTitle,
            fontSize = 18.getTextDp(),
        )

        Row(
            modifier = Modifier.padding(start = 30.dp, top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Tab index i stands for pager page i, because the pager count below is also
            // TimeFrame.all.size.
            TimeFrame.all.forEachIndexed { index, tilte ->
                Column(
                    modifier = Modifier.width(IntrinsicSize.Max),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Reading currentPage here makes the tab recompose when the page changes, so
                    // swiping to page 2 turns the third tab colorPrimary.
                    val textColor =
                        if (index == pagerState.currentPage) colorPrimary
                        else colorUnselect
                    // scrollToPage is a suspend function, so the click handler needs a coroutine
                    // scope to call it.
                    val coroutineScope = rememberCoroutineScope()
                    Text(
                        modifier = Modifier
                            .clickable {
                                // Tapping the tab that is already selected starts no coroutine.
                                if (index != pagerState.currentPage) {
                                    coroutineScope.launch {
                                        pagerState.scrollToPage(index)
                                    }
                                }
                            }
                            .padding(horizontal = 6.dp, vertical = 4.dp),
                        text = tilte.tabName,
                        color = textColor,
                        fontSize = 16.getTextDp()
                    )
                    // The column uses IntrinsicSize.Max, so this underline matches the text width.
                    // Unselected tabs draw it transparent, which keeps every tab the same height.
                    Divider(
                        color = if (index == pagerState.currentPage) colorPrimary else Color.Transparent,
                        thickness = 2.dp
                    )
                }
                // The 8dp gap follows every tab, including the last one.
                Spacer(
                    Modifier.size(8.dp)
                )
            }
        }

        // This full-width faint line separates the tab row from the pages.
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = Color.White.copy(alpha = 0.1f),
            thickness = 1.dp
        )

        // weight(1f) gives the pager whatever height remains in the 90% column after the bar,
        // title, tabs and divider.
        HorizontalPager(
            count = TimeFrame.all.size,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 24.dp),
            state = pagerState,
            verticalAlignment = Alignment.Top,
            // Each page is the real setting screen of its time frame.
            content = ComposableSingletons.KSettingScreenKt.pageContent
        )
    }
}
