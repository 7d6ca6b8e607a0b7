package com.privovio.community.page.livestream.privobex.widget.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Frame that keeps the width to height ratio given by [setAspectRatio] (1.778f for 16:9 video).
 * The width from the parent wins; only when the width is free and the height fixed is the width
 * derived from the height. Before a ratio is set it measures as a plain FrameLayout.
 */
class AspectRatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /** 寬/高，0 表示未設定 */
    private var aspectRatio = 0f

    fun setAspectRatio(ratio: Float) {
        if (aspectRatio != ratio) {
            aspectRatio = ratio
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (aspectRatio <= 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        if (widthMode == MeasureSpec.UNSPECIFIED && heightMode == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        var newWidth = width
        var newHeight = height
        if (widthMode != MeasureSpec.UNSPECIFIED &&
            (widthMode == MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY)
        ) {
            newHeight = (width / aspectRatio).toInt()
            // A height limit (AT_MOST) that the ratio would break shrinks the width instead.
            if (heightMode == MeasureSpec.AT_MOST && newHeight > height) {
                newHeight = height
                newWidth = (height * aspectRatio).toInt()
            }
        } else {
            newWidth = (height * aspectRatio).toInt()
            if (widthMode == MeasureSpec.AT_MOST && newWidth > width) {
                newWidth = width
                newHeight = (width / aspectRatio).toInt()
            }
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(newWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY)
        )
    }
}
