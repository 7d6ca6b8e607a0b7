package com.privovio.superdaytraderk.view.stock.k.setting.shared

import androidx.compose.runtime.MutableState

/**
 * Reads the slider position shared by the drag and release handlers.
 */
internal fun getSliderPosition(sliderPosition: MutableState<Float>): Float = sliderPosition.value

/**
 * Writes the slider position shared by the drag and release handlers.
 */
internal fun setSliderPosition(sliderPosition: MutableState<Float>, value: Float) {
    sliderPosition.value = value
}
