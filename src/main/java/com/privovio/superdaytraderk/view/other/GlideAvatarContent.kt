/*
 * Draws the given painter as a round avatar inside a BoxWithConstraints scope, called through the
 * invoke operator, always at a fixed 88 dp size.
 */
package com.privovio.superdaytraderk.view.other

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

private class GlideAvatarContent(private val painter: Painter)
{
    @Composable
    operator fun BoxWithConstraintsScope.invoke()
    {
        // Size comes before clip, so the circle is cut from the 88 dp square and not from the
        // image's own bounds.
        val modifier = Modifier
            .size(88.dp)
            .clip(CircleShape)
        Image(painter, "avatar image", modifier)
    }
}
