/*
 * Turns a painter into BoxWithConstraints content that draws one image filling the whole box.
 */
package com.privovio.superdaytraderk.view.other.user

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

/**
 * 顯示頭像圖片，以來源圖片的短邊進行縮放，填滿顯示區域
 * @param painter 圖片資源
 *
 */
fun GlideAvatarContent(
    painter: Painter
): @Composable BoxWithConstraintsScope.() -> Unit {
    return {
        // Crop keeps the aspect ratio and trims whatever overflows, so a 200x100 source shown in a
        // square loses width at both sides.
        Image(
            painter = painter,
            contentDescription = "avatar image",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}
