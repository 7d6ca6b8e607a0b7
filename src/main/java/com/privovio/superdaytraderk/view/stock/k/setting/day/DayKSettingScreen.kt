/*
 * Renders the day-K chart settings: a switch for the restored K line, the moving-average controls,
 * and a scrolling list of other indicators that can each be toggled. It reads its state from three
 * view model flows through collectAsState, so each new emission recomposes the screen. Every user
 * action is passed back to a view model method instead of changing local state.
 */
package com.privovio.superdaytraderk.view.stock.k.setting.day

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.privovio.superdaytraderk.ext.composeViewModel
import com.privovio.superdaytraderk.ui.theme.colorPrimary
import com.privovio.superdaytraderk.ui.theme.colorTitle
import com.privovio.superdaytraderk.utils.getTextDp
import com.privovio.superdaytraderk.view.stock.k.data.indicator.IndicatorType
import com.privovio.superdaytraderk.view.stock.k.setting.shared.CustomSwitch
import com.privovio.superdaytraderk.view.stock.k.setting.shared.IndicatorLine
import com.privovio.superdaytraderk.view.stock.k.setting.shared.KMa

@Composable
fun DayKSettingScreen(
    model: DayKSettingViewModel = composeViewModel()
){
    // collectAsState stays subscribed while this composable is in composition, and shows whatever
    // value the flow last emitted.
    val isOriginalKEnabled by model.isOriginalKEnabled.collectAsState()
    val maState by model.maState.collectAsState()
    val indicatorsState by model.indicatorsState.collectAsState()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(
                vertical = 16.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "還原K線",
                color = colorTitle,
                fontSize = getTextDp(18)
            )
            // weight(1f) takes up the row's leftover width, which pushes the switch to the right
            // edge after the title.
            Spacer(modifier = Modifier.weight(1f))

            CustomSwitch(checked = isOriginalKEnabled) {
                model.toggleOriginal()
            }
        }
        // The lambdas pass KMa's argument straight through, and onValueChangeFinished hands setMa
        // both the average and its chosen period.
        KMa(
            mas = maState,
            onCheckedChange = {
                model.toggleMa(it)
            },
            onMinus = {
                model.minusMa(it)
            },
            onAdd = {
                model.addMa(it)
            },
            onValueChangeFinished = { ma, period ->
                model.setMa(ma, period)
            }
        )
        Text(
            text = "其他指標",
            color = colorPrimary,
            fontSize = getTextDp(18)
        )
        // The list spans the sheet's width, so a flick anywhere across its rows scrolls it, not
        // only one over the names.
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Keying rows by type keeps each row's identity when the list changes, and keys must
            // be unique, so indicatorsState can't hold one type twice.
            items(
                items = indicatorsState,
                key = {
                    it.type
                }
            ) { state ->
                val indicatorType = IndicatorType.findByDataStoreType(state.type)
                IndicatorLine(
                    modifier = Modifier
                        .padding(vertical = 6.dp),
                    checked = state.isSelected,
                    text = indicatorType.display,
                    color = indicatorType.color
                ) {
                    model.toggleIndicator(state.type)
                }
            }
        }
    }
}
