/*
 * Carries a Glide bitmap load into Compose state. A finished bitmap replaces the painter held in
 * the shared MutableState, and a cleared load puts the placeholder painter back, so composables
 * that read that state recompose.
 */
package com.privovio.superdaytraderk.view.other

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

private class GlideImageTarget(private val state: MutableState<Painter>, private val placeholder: Painter) : CustomTarget<Bitmap>()
{
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?)
    {
        // The transition argument is ignored, so the bitmap appears at once.
        state.value = BitmapPainter(resource.asImageBitmap())
    }

    override fun onLoadCleared(placeholder: Drawable?)
    {
        // this.placeholder is the constructor's painter, not the Drawable that Glide passes in.
        state.value = this.placeholder
    }
}
