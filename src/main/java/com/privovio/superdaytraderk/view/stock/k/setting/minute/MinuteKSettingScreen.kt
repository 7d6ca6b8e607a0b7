/*
 * Shows the minute-chart settings in a top-aligned column. It has the same three toggles as the
 * line screen, followed by the moving-average controls. Every value is collected from the view
 * model's StateFlows. Every user action goes to a view model method, so the column keeps no state
 * of its own.
 */
package com.privovio.superdaytraderk.view.stock.k.setting.minute

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.privovio.superdaytraderk.view.stock.k.setting.shared.KMa
import com.privovio.superdaytraderk.view.stock.k.setting.shared.KToggles

@Composable
fun MinuteKSettingScreen(viewModel: MinuteKSettingViewModel) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        KToggles(
            avgPriceSelected = viewModel.avgPriceSelectState.collectAsState().value,
            onAvgPriceCheckedChange = { viewModel.toggleAvgPrice() },

            twa00Selected = viewModel.twa00SelectState.collectAsState().value,
            onTwa00CheckedChange = { viewModel.toggleTwa00() },

            cdpSelected = viewModel.cdpSelectState.collectAsState().value,
            onCdpCheckedChange = { viewModel.toggleCdp() },
        )

        // These controls come after the toggles, so they appear below them. Each value KMa passes
        // to a callback goes to the matching view model call unchanged.
        KMa(
            mas = viewModel.maFlow.collectAsState().value,
            onCheckedChange = { viewModel.toggleMa(it) },
            onMinus = { viewModel.minusMa(it) },
            onAdd = { viewModel.addMa(it) },
            onValueChangeFinished = { type, source ->
                viewModel.setMa(type, source)
            },
        )
    }
}
