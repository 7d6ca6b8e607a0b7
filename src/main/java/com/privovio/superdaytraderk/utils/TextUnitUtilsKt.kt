package com.privovio.superdaytraderk.utils

import android.content.res.Resources
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * 以 dp 為單位的文字大小：不隨系統字型大小縮放。
 *
 * sp is scaled by the font scale, so dividing by it first leaves [size] dp on screen.
 */
fun getTextDp(size: Int): TextUnit = (size / Resources.getSystem().configuration.fontScale).sp
