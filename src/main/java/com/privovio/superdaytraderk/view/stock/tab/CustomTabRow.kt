/*
 * Draws a centered horizontal row of text tabs and reports taps on unselected tabs through a
 * callback. The row keeps no selection state of its own: the caller passes selectIndex, and the
 * highlight moves only after the caller updates that value and the row recomposes, as the preview
 * does with a remembered state.
 */
package com.privovio.superdaytraderk.view.stock.tab

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.privovio.superdaytraderk.ui.theme.colorBgSecondary
import com.privovio.superdaytraderk.ui.theme.colorPrimary
import com.privovio.superdaytraderk.ui.theme.colorUnselect
import com.privovio.superdaytraderk.utils.getTextDp

/**
 * A selectIndex outside 0..lastIndex leaves every tab unselected and clickable; tabSpace is a gap
 * width in dp.
 */
@Composable
fun CustomTabRow(
    modifier: Modifier = Modifier,
    tabs: List<CustomTab>,
    selectIndex: Int,
    tabSpace: Int = 8,
    onTabSelect: (Int) -> Unit
) {

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Lets the spacer go only between tabs: for three tabs lastIndex is 2, giving two gaps of
        // tabSpace dp.
        val lastIndex = tabs.lastIndex
        tabs.forEachIndexed { index, customTab ->

            val name = customTab.tabName
            // The font size comes from getTextDp applied to 12 and is recomputed for each tab.
            val textDp = 12.getTextDp()
            val color = when (index == selectIndex) {
                true -> colorPrimary
                false -> colorUnselect
            }

            // The selected tab is highlighted; only the other tabs react to clicks.
            val clickModifier = when (index == selectIndex) {
                true -> {
                    Modifier
                        .background(color = colorBgSecondary, RoundedCornerShape(4.dp))

                }
                false -> {
                    Modifier
                        .clickable {
                            onTabSelect(index)
                        }
                }
            }

            // The background or click modifier comes before the padding, so the highlight and the
            // tap area both cover the padded text.
            Text(
                text = name,
                modifier = clickModifier
                    .padding(horizontal = 6.dp, vertical = 4.dp)
                ,
                color = color,
                fontSize = textDp
            )

            // Skipping the spacer after the last tab keeps the row's width at the tabs plus n-1
            // gaps.
            if (index != lastIndex) {
                Spacer(
                    modifier = Modifier
                        .width(tabSpace.dp)
                        .height(0.dp)
                )
            }

        }
    }

}

@Composable
@Preview(showBackground = true, heightDp = 200)
private fun PreviewCustomTabRow() {
    // Holds the selected index, so tapping the other label recomposes the row with that tab
    // highlighted.
    var selectTabIndex by remember {
        mutableStateOf(0)
    }
    // Each string is wrapped in an anonymous CustomTab whose tabName returns that string.
    val tabs = listOf<String>("第一個", "第二個").map {
        object : CustomTab {
            override val tabName: String
                get() = it
        }
    }

    CustomTabRow(
        tabs = tabs,
        selectIndex = selectTabIndex,
        onTabSelect = {
            selectTabIndex = it
        }
    )
}
