/*
 * Runs when a drag ends, reading the shared slider state and reporting it with the entry's type to
 * onValueChangeFinished.
 */
package com.privovio.superdaytraderk.view.stock.k.setting.shared

import androidx.compose.runtime.MutableState

import com.privovio.superdaytraderk.datastore.k.ma.DataStoreKMa

/**
 * 拖曳完成
 */
class KMaSliderFinished(
    private val onValueChangeFinished: (DataStoreKMa.Type, Int) -> Unit,
    private val ma: DataStoreKMa,
    private val sliderPosition: MutableState<Float>
) : () -> Unit {
    override fun invoke() {
        // toInt truncates toward zero, so a position of 5.9 is reported as 5.
        onValueChangeFinished(ma.type, getSliderPosition(sliderPosition).toInt())
    }

}
