/*
 * Drag callback that writes each new value into the shared MutableState through setSliderPosition.
 */
package com.privovio.superdaytraderk.view.stock.k.setting.shared

import androidx.compose.runtime.MutableState

/**
 * 拖曳
 */
class KMaSliderChange(private val sliderPosition: MutableState<Float>) : (Float) -> Unit {
    /**
     * Despite its name, mode is the slider's new value.
     */
    override fun invoke(mode: Float) {
        setSliderPosition(sliderPosition, mode)
    }
}
