/*
 * Draws a trade detail tab's text from the page's display name, white when selected and gray
 * otherwise, at size 14 through getTextDp. Selection is fixed at construction, so a changed
 * selection needs a new instance.
 */
package com.privovio.superdaytraderk.view.stock

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.privovio.superdaytraderk.utils.getTextDp

class TradeDetailTabLabel(private val page: StockPage,
                          private val isSelected: Boolean) {
    @Composable
    operator fun invoke() {
        Text(
            text = page.displayName,
            color = when (isSelected) {
                true -> Color.White
                else -> Color.Gray
            },
            fontSize = 14.getTextDp(),
        )
    }
}
