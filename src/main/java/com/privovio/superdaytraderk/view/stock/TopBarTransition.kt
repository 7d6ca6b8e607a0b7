/*
 * Builds the top bar's content change for each CarouselStockSignal value, null included. New
 * content slides up from one height below while fading in from zero alpha. Old content slides up
 * by its height while fading to zero. Both halves run together, and clip = true in SizeTransform
 * keeps content inside the animating bounds when the two sizes differ.
 */
package com.privovio.superdaytraderk.view.stock

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.core.tween
import androidx.compose.animation.with
import androidx.compose.ui.unit.IntOffset

@OptIn(ExperimentalAnimationApi::class)
internal object TopBarTransition: (AnimatedContentScope<CarouselStockSignal?>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentScope<CarouselStockSignal?>): ContentTransform =
        scope.run {
        // Both tweens last 800 ms with default easing, so slide and fade finish together.
        val slideTween = tween<IntOffset>(800)
        val fadeTween = tween<Float>(800)
        (slideInVertically(
                slideTween,
                EnterSlideOffset
            ) +
                    fadeIn(fadeTween, 0f) with
            slideOutVertically(slideTween,
                    ExitSlideOffset
                    ) +
                    fadeOut(fadeTween, 0f))
            .using(SizeTransform(clip = true))
    }
}
