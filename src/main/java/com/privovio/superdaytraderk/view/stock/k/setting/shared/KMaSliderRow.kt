/*
 * Composable slider for one DataStoreKMa entry, drawn inside a RowScope. KMaSliderChange writes
 * each drag value into sliderPosition, and that state change redraws the Slider at the new value.
 * When the drag ends, KMaSliderFinished reports the value as a whole number, together with the
 * entry's type.
 */
package com.privovio.superdaytraderk.view.stock.k.setting.shared

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.privovio.superdaytraderk.datastore.k.ma.DataStoreKMa
import com.privovio.superdaytraderk.ui.theme.ColorPrimary
import com.privovio.superdaytraderk.ui.theme.ColorTitleDark
import com.privovio.superdaytraderk.ui.theme.ColorUnselect

/**
 * 滑條
 */
class KMaSliderRow(
    private val scope: RowScope,
    private val sliderPosition: MutableState<Float>,
    private val onValueChangeFinished: (DataStoreKMa.Type, Int) -> Unit,
    private val ma: DataStoreKMa
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        scope.run {
            // weight exists only inside RowScope, which is why the code runs in scope.run; the
            // slider takes the row's leftover width.
            val modifier = Modifier.weight(1f)
            // A drag stays within valueRange 2f..240f, so the value reported after a drag falls
            // between 2 and 240.
            Slider(value = getSliderPosition(sliderPosition),
                onValueChange = remember(sliderPosition) { KMaSliderChange(sliderPosition) },
                modifier = modifier,
                valueRange = 2f..240f,
                onValueChangeFinished = remember(onValueChangeFinished, ma, sliderPosition) {
                    // The remember keys rebuild the callbacks only when their inputs change, so
                    // each recomposition reuses the same instances.
                    KMaSliderFinished(
                        onValueChangeFinished,
                        ma,
                        sliderPosition
                    )
                },
                colors = SliderDefaults.colors(
                    thumbColor = ColorTitleDark,
                    activeTrackColor = ColorPrimary,
                    inactiveTrackColor = ColorUnselect
                )
            )
        }
    }
}
