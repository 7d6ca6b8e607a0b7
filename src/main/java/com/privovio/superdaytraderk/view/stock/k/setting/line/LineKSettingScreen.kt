/*
 * Shows the line-chart toggles from LineKSettingViewModel in KToggles.
 */
package com.privovio.superdaytraderk.view.stock.k.setting.line

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.privovio.superdaytraderk.ext.composeViewModel
import com.privovio.superdaytraderk.view.stock.k.setting.shared.KToggles

@Composable
fun LineKSettingScreen(
    model: LineKSettingViewModel = composeViewModel(),
) {

    // Each callback flips the stored value instead of setting it. The checkbox shows its new state
    // only after the data store sends the flipped value back through the collected flow.
    KToggles(
        avgPriceSelected = model.avgPriceSelectState.collectAsState().value,
        onAvgPriceCheckedChange = { model.toggleAvgPrice() },

        twa00Selected = model.twa00SelectState.collectAsState().value,
        onTwa00CheckedChange = { model.toggleTwa00() },

        cdpSelected = model.cdpSelectState.collectAsState().value,
        onCdpCheckedChange = { model.toggleCdp() },
    )
}
