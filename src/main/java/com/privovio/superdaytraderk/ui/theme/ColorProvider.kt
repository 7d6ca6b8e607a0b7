package com.privovio.superdaytraderk.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * 未選取的顏色。In its own file: its JVM name equals the getter of [colorUnselect].
 */
fun getColorUnselect(): Color = colorUnselect
