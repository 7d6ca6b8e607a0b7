/*
 * Keeps composable lambdas in singleton vals, so each lambda is created once and the same instance
 * is reused on every use. The lambdas are a bottom-sheet body that shows the K settings screen, a
 * white back-arrow icon and a tab indicator that draws nothing.
 */
package com.privovio.superdaytraderk.view.stock

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.view.stock.k.setting.KSettingScreen

object ComposableSingletonsStockActivity {
    // Content of the bottom sheet holding the K settings.
    internal val settingSheetContent: @Composable ColumnScope.() -> Unit = {
        KSettingScreen()
    }

    /**
     * A null contentDescription leaves the arrow unannounced by accessibility services, and the
     * 16dp/8dp padding becomes part of the icon's own size.
     */
    internal val backArrowIcon: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            painter = painterResource(id = R.drawable.ic_arrow_left),
            contentDescription = null,
            tint = Color.White
        )
    }

    // Tab indicator that draws nothing.
    internal val emptyTabIndicator: @Composable (List<TabPosition>) -> Unit = {}
}
