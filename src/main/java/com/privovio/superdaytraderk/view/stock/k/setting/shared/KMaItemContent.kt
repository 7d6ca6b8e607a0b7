/*
 * Renders one moving-average setting row inside a lazy list, using a list of DataStoreKMa entries
 * and callbacks supplied by the caller. Each row has a selectable indicator label, a minus button,
 * a slider and an add button. The slider keeps its own local position, which starts from the
 * stored value and is reset to it whenever that value changes. Every change to stored data goes
 * out through the callbacks.
 */
package com.privovio.superdaytraderk.view.stock.k.setting.shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.datastore.k.ma.DataStoreKMa
import com.privovio.superdaytraderk.view.stock.k.data.ma.MaType

internal class KMaItemContent(
    private val items: List<DataStoreKMa>,
    private val onCheckedChange: (DataStoreKMa) -> Unit,
    private val onMinus: (DataStoreKMa) -> Unit,
    private val onAdd: (DataStoreKMa) -> Unit,
    private val onValueChangeFinished: (DataStoreKMa, Int) -> Unit
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val ma = items[index]
        // Remembered without a key, so the position survives recomposition, and the effect below
        // resets it when the stored value changes. Example: stored 20, dragged to 35.7, the label
        // shows 35MA and releasing reports 35.
        var sliderPosition by remember { mutableStateOf(ma.value.toFloat()) }
        // Keep the slider state in sync with the stored MA value
        LaunchedEffect(ma.value) { sliderPosition = ma.value.toFloat() }

        Row(verticalAlignment = Alignment.CenterVertically) {
            IndicatorLine(
                Modifier.weight(0.6f),
                ma.isSelected,
                "${sliderPosition.toInt()}MA",
                MaType.findByDataStoreType(ma.type).color
            ) {
                onCheckedChange(ma)
            }

            Row(
                modifier = Modifier.weight(0.4f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_ma_minus),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            // Only reports the tap. The label and slider move once the stored
                            // value changes and the effect copies it back.
                            onMinus(ma)
                        }
                )

                DisableMinimumTouch {
                    // Dragging updates only the local position. The value is truncated to Int and
                    // passed on only when the drag finishes, within 2 to 240.
                    Slider(
                        value = sliderPosition,
                        onValueChange = {
                            sliderPosition = it
                        },
                        modifier = Modifier.weight(1f),
                        valueRange = 2f..240f,
                        onValueChangeFinished = {
                            onValueChangeFinished(ma, sliderPosition.toInt())
                        }
                    )
                }

                Image(
                    painter = painterResource(id = R.drawable.ic_ma_add),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable {
                            onAdd(ma)
                        }
                )
            }
        }
    }
}
