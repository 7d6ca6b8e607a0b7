package com.privovio.superdaytraderk.view.stock.k.setting.minute

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.privovio.superdaytraderk.view.stock.k.setting.shared.KMa
import com.privovio.superdaytraderk.view.stock.k.setting.shared.KToggles

/**
 * The view model is passed in here rather than defaulted. The toggles sit above the KMa controls.
 */
@Composable
fun MinuteKSettingScreen(viewModel: MinuteKSettingViewModel) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        KToggles(
            isAvgPriceSelect = viewModel.avgPriceSelectState.collectAsState().value,
            onAvgPriceToggle = { viewModel.toggleAvgPrice() },

            isTwa00Select = viewModel.twa00SelectState.collectAsState().value,
            onTwa00Toggle = { viewModel.toggleTwa00() },

            isCdpSelect = viewModel.cdpSelectState.collectAsState().value,
            onCdpToggle = { viewModel.toggleCdp() },
        )

        // Every button only delegates to the view model. The shown values always come from maFlow,
        // so edits appear when it emits.
        KMa(
            dataStoreMas = viewModel.maFlow.collectAsState().value,
            onToggleBtnClick = { viewModel.toggleMa(it) },
            onMinusBtnClick = { viewModel.minusMa(it) },
            onAddBtnClick = { viewModel.addMa(it) },
            onChangeParameterBtnClick = { type, source ->
                viewModel.setMa(type, source)
            },
        )
    }
}
