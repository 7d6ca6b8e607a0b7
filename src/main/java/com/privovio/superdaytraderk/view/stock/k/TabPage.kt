/*
 * Shows a tab row above the content of the selected tab page. It holds no selection state. The
 * caller passes selectIndex, receives taps through onTabSelect, and must pass the new index back
 * in for the shown page to change. selectIndex must be a valid index into tabPages, so an empty
 * list or an out-of-range index throws when the page is looked up.
 */
package com.privovio.superdaytraderk.view.stock.k

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.privovio.superdaytraderk.utils.getTextDp
import com.privovio.superdaytraderk.view.stock.tab.CustomTabPage
import com.privovio.superdaytraderk.view.stock.tab.CustomTabRow

@Composable
fun TabPage(
    modifier: Modifier = Modifier,
    tabPages: List<CustomTabPage>,
    selectIndex: Int,
    tabSpace: Int = 8,
    onTabSelect: (Int) -> Unit = {}
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row comes first so the top-arranged Column places the selected page's content below
        // it; the tap lambda only forwards the index.
        CustomTabRow(
            tabs = tabPages,
            selectIndex = selectIndex,
            tabSpace = tabSpace,
            onTabSelect = { index -> onTabSelect(index) }
        )
        //Tab Page
        tabPages[selectIndex].PageScreen()
    }
}

@Composable
private fun Preview() {
    // The preview starts on index 1, so the RSI page shows; its empty onTabSelect means taps do
    // not switch pages.
    TabPage(
        modifier = Modifier.fillMaxSize(),
        tabPages = listOf(
            object : CustomTabPage {
                override val tabName: String = "MACD"

                // Each page supplies its own content, which TabPage draws only while that page is
                // selected.
                @Composable
                override fun PageScreen() {
                    Text(text = "MACD page", color = Color.Gray, fontSize = 16.getTextDp())
                }
            },
            object : CustomTabPage {
                override val tabName: String = "RSI"

                @Composable
                override fun PageScreen() {
                    Text(text = "RSI page", color = Color.Gray, fontSize = 16.getTextDp())
                }
            },
        ),
        selectIndex = 1,
        tabSpace = 8,
        onTabSelect = {

        }
    )
}
