/*
 * Builds the Compose settings controls for a K-line chart: on/off rows for three overlays and an
 * editable list of moving-average lines. The composables hold no stored state themselves; each
 * reports user actions through callbacks, and the caller writes the change and passes back new
 * values. KMa keeps one local slider value per row and re-syncs it when the stored value changes,
 * so drags stay smooth while the stored value stays the source of truth. The small shared pieces
 * (IndicatorLine, CustomSwitch, CustomCheckbox) apply the app's theme colors and run inside
 * DisableMinimumTouch.
 */
package com.privovio.superdaytraderk.view.stock.k.setting.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.res.painterResource
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.privovio.superdaytraderk.datastore.k.ma.DataStoreKMa
import com.privovio.superdaytraderk.ui.theme.colorBgSecondary
import com.privovio.superdaytraderk.ui.theme.colorPrimary
import com.privovio.superdaytraderk.ui.theme.colorTitle
import com.privovio.superdaytraderk.ui.theme.colorUnselect
import com.privovio.superdaytraderk.utils.getTextDp
import kotlin.math.roundToInt

/**
 * Stacks three labelled toggles with 16dp vertical padding each; passing null for a flag leaves
 * that row as a plain label with no switch.
 */
@Composable
fun KToggles(
    avgPriceSelected: Boolean?,
    onAvgPriceCheckedChange: (Boolean) -> Unit,
    twa00Selected: Boolean?,
    onTwa00CheckedChange: (Boolean) -> Unit,
    cdpSelected: Boolean?,
    onCdpCheckedChange: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        KToggle(
            text = "均價線",
            modifier = Modifier.padding(vertical = 16.dp),
            checked = avgPriceSelected,
            onCheckedChange = onAvgPriceCheckedChange,
        )
        KToggle(
            text = "大盤走勢",
            modifier = Modifier.padding(vertical = 16.dp),
            checked = twa00Selected,
            onCheckedChange = onTwa00CheckedChange,
        )
        KToggle(
            text = "CDP",
            modifier = Modifier.padding(vertical = 16.dp),
            checked = cdpSelected,
            onCheckedChange = onCdpCheckedChange,
        )
    }
}

/**
 * Lays out one settings row: the label on the left and the switch pushed to the right edge.
 */
@Composable
private fun KToggle(
    modifier: Modifier,
    text: String,
    checked: Boolean?,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = colorTitle,
            fontSize = getTextDp(18),
        )
        // The weighted spacer takes all the free width, which pins the switch to the end of the
        // row whatever the label length.
        Spacer(modifier = Modifier.weight(1f))
        // A null flag means the state is not known yet, so no switch is drawn rather than one
        // showing a guessed value.
        checked?.run {
            CustomSwitch(checked, onCheckedChange)
        }
    }
}

/**
 * Shows the moving-average heading, then one row per entry in mas. Each row has a checkbox with
 * the line's name and color, the current period, a slider from 2 to 240, and add and minus icons.
 */
@Composable
fun KMa(
    mas: List<DataStoreKMa>,
    onCheckedChange: (DataStoreKMa.Type) -> Unit,
    onMinus: (DataStoreKMa.Type) -> Unit,
    onAdd: (DataStoreKMa.Type) -> Unit,
    onValueChangeFinished: (DataStoreKMa.Type, Int) -> Unit,
) {
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "均線設定",
                color = colorPrimary,
                fontSize = getTextDp(18),
            )
            Text(
                text = " (範圍2~240日)",
                color = colorPrimary,
                fontSize = getTextDp(14),
            )
        }
        LazyColumn{
            // items is given no key, so the remembered slider value belongs to the list position
            // rather than to a line type; the LaunchedEffect below re-syncs it when that
            // position's stored value differs.
            items(mas) { line ->
                var sliderValue by remember { mutableStateOf(line.value.toFloat()) }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The Boolean from the checkbox is dropped and only the type goes out, so the
                    // caller must work out the new selection from its own stored isSelected.
                    IndicatorLine(
                        checked = line.isSelected,
                        text = line.type.name,
                        color = MaType.findByDataStoreType(line.type).color,
                        modifier = Modifier.weight(1f),
                        onCheckedChange = { onCheckedChange(line.type) }
                    )
                    Text(
                        text = "${sliderValue.roundToInt()}",
                        textAlign = TextAlign.Center,
                        color = colorTitle,
                        fontSize = getTextDp(16),
                    )
                    // Runs whenever the stored value changes and copies line.time back into the
                    // local value, so a value changed by add, minus or stored data shows on the
                    // slider and label.
                    LaunchedEffect(line.value) {
                        sliderValue = line.value.toFloat()
                    }
                    // The slider is continuous (steps = 0) and only updates local state while
                    // dragging; the store is told once, when the drag ends. For example, releasing
                    // at 37.6 shows 38 and calls onValueChangeFinished(type, 38).
                    Slider(
                        value = sliderValue,
                        onValueChange = { sliderValue = it },
                        valueRange = 2f..240f,
                        steps = 0,
                        onValueChangeFinished = { onValueChangeFinished(line.type, sliderValue.roundToInt()) },
                        modifier = Modifier.weight(5f)
                    )
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Add and minus only report the type; any clamping to the 2 to 240 range
                        // happens in the caller, and the new value comes back through line.value.
                        Icon(
                            imageVector = Icons.Filled.Add,
                            contentDescription = "add",
                            modifier = Modifier.clickable { onAdd(line.type) },
                            tint = colorPrimary,
                        )
                        Icon(
                            painter = painterResource(R.drawable.ic_ma_minus),
                            contentDescription = "minus",
                            modifier = Modifier.clickable { onMinus(line.type) },
                            tint = colorPrimary,
                        )
                    }
                }
            }
        }
    }
}

/**
 * 指標線
 */
@Composable
fun IndicatorLine(
    modifier: Modifier = Modifier,
    checked: Boolean,
    text: String,
    color: Color,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Draws a checkbox, the line's name, then a color swatch that serves as the legend for that
    // line on the chart.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CustomCheckbox(checked, onCheckedChange)
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 10.dp),
            color = colorTitle,
            fontSize = getTextDp(16),
        )
        // The swatch is a 14dp by 2dp bar filled with the line's own color and given 2dp rounded
        // corners.
        Divider(
            modifier = Modifier
                .width(14.dp)
                .background(color, RoundedCornerShape(2.dp)),
            thickness = 2.dp,
            startIndent = 0.dp,
        )
    }
}

/**
 * Themed switch: in each state the thumb and track share one color, the primary color when on and
 * the title color when off.
 */
@Composable
fun CustomSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    DisableMinimumTouch {
        val colors = SwitchDefaults.colors(
            checkedThumbColor = colorPrimary,
            checkedTrackColor = colorPrimary,
            uncheckedThumbColor = colorTitle,
            uncheckedTrackColor = colorTitle,
        )
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = colors
        )
    }
}

/**
 * Themed checkbox: a primary-colored box with the secondary background color for the tick when
 * checked, and the unselected color when unchecked.
 */
@Composable
fun CustomCheckbox(checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    DisableMinimumTouch {
        val colors = CheckboxDefaults.colors(
            checkedColor = colorPrimary,
            uncheckedColor = colorUnselect,
            checkmarkColor = colorBgSecondary,
        )
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            colors = colors
        )
    }
}

// 停用元件的最小觸控範圍
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun DisableMinimumTouch(
    content: @Composable () -> Unit
) {
    // This Material version does not pad the switch and checkbox out to a minimum touch size,
    // so the rows stay compact as they are.
    content()
}
