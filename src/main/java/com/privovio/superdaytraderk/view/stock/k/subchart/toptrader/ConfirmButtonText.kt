/*
 * Renders the fixed label "我知道了" in the background color at size 18 through getTextDp.
 */
package com.privovio.superdaytraderk.view.stock.k.subchart.toptrader

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.privovio.superdaytraderk.ui.theme.colorBg
import com.privovio.superdaytraderk.utils.getTextDp

/**
 * The RowScope receiver limits calls to Row-scoped content, such as a Button's.
 */
@Composable
fun RowScope.ConfirmButtonText() {
    Text(
        text = "我知道了",
        color = colorBg,
        fontSize = getTextDp(18)
    )
}
