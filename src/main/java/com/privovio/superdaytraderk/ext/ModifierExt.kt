/*
 * Modifiers that draw the node's own content and then paint a 6 dp colorBgSecondary fade over one
 * or both horizontal edges, giving a soft shadow between neighbouring items. Each fade is a single
 * line as thick as the node and centred vertically, so it covers the full height.
 */
package com.privovio.superdaytraderk.ext

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.unit.dp
import com.privovio.superdaytraderk.ui.theme.colorBgSecondary

fun Modifier.shadowDivider() = this.drawWithContent {
    // Content is drawn first so the fade lies on top of it, not beneath it.
    drawContent()
    drawIntoCanvas {
        // A stroke of width size.height centred at half the height covers the whole node, e.g.
        // height 40 px gives y 20 and spans 0 to 40.
        val y = size.height / 2f
        val w = 6.dp.toPx()
        drawLine(
            brush = Brush.horizontalGradient(
                colors = listOf(colorBgSecondary, Color.Transparent),
                0f,
                w
            ),
            start = Offset(0f, y),
            end = Offset(w, y),
            strokeWidth = size.height
        )
    }
}

fun Modifier.shadowDivider2(t: DType) = this.drawWithContent {
    drawContent()
    drawIntoCanvas {
        // start fades from opaque at x 0 to transparent at w; end mirrors it, running from
        // transparent at width minus w to opaque at width.
        val start = {
            val y = size.height / 2f
            val w = 6.dp.toPx()
            drawLine(
                brush = Brush.horizontalGradient(
                    colors = listOf(colorBgSecondary, Color.Transparent),
                    0f,
                    w
                ),
                start = Offset(0f, y),
                end = Offset(w, y),
                strokeWidth = size.height
            )
        }

        val end = {
            val y = size.height / 2f
            val w = 6.dp.toPx()
            drawLine(
                brush = Brush.horizontalGradient(
                    colors = listOf(Color.Transparent, colorBgSecondary),
                    size.width - w,
                    size.width
                ),
                start = Offset(size.width - w, y),
                end = Offset(size.width, y),
                strokeWidth = size.height
            )
        }


        // The first item is shaded on its trailing edge, the last on its leading edge
        when (t) {
            DType.START -> end()
            DType.END -> start()
            // MIDDLE shades both edges, and any DType value not listed here falls into the empty
            // else branch and draws nothing.
            DType.MIDDLE -> {
                start()
                end()
            }
            else -> {
            }
        }
    }
}
