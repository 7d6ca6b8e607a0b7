/*
 * Maps two display states to fixed theme background and text colors.
 */
package com.privovio.superdaytraderk.view.stock.signal

import androidx.compose.ui.graphics.Color
import com.privovio.superdaytraderk.ui.theme.colorBgSecondary
import com.privovio.superdaytraderk.ui.theme.colorPrimary
import com.privovio.superdaytraderk.ui.theme.colorTitleDark

/**
 * Normal uses a transparent background, letting whatever lies behind show through.
 */
internal enum class SignalColor(val background: Color, val textColor: Color) {
  //高亮
  Highlight(colorBgSecondary, colorPrimary),

  //非高亮
  Normal(Color.Transparent, colorTitleDark)
}
