package com.privovio.superdaytraderk.utils

import androidx.compose.ui.unit.TextUnit

/**
 * Same as [getTextDp] for a receiver; its own file, as both have one JVM signature.
 */
fun Int.getTextDp(): TextUnit = getTextDp(size = this)
