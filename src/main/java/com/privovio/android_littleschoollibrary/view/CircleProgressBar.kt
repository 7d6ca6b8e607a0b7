package com.privovio.android_littleschoollibrary.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.privovio.integration.R
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Ring showing a progress from 0 to 100: the filled arc starts at [setStartAngle] and runs
 * clockwise, the rest of the ring is drawn in the bar background colour, and the percentage sits in
 * the middle unless [setVisibleProgressText] hides it.
 *
 * With [isStartAnimate] on, the arc fills from 0 up to the progress instead of showing it at once;
 * [setStartAnimateOnce] turns [isStartAnimate] off again after one such fill.
 */
class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {

    /** 圓環粗細 (px) */
    var lineWidth: Float = dpToPx(DEFAULT_LINE_WIDTH_DP)
        set(value) {
            field = value
            barPaint.strokeWidth = value
            barBackgroundPaint.strokeWidth = value
            invalidate()
        }

    /**
     * Whether the arc fills up from 0 when shown. Turning it on fills up to the current progress;
     * turning it off shows the progress at once.
     */
    var isStartAnimate: Boolean
        get() = startAnimate
        @JvmName("updateStartAnimate")
        set(value) {
            startAnimate = value
            if (value) startFillAnimation() else showProgressNow()
        }

    private var startAnimate = false

    /** 目標進度 (0~100) */
    private var progress = 0f

    /** 目前畫出的進度，動畫中會由 0 漸增到 [progress] */
    private var drawnProgress = 0f

    /** 起始角度，0 為三點鐘方向，順時針為正 */
    private var startAngle = DEFAULT_START_ANGLE

    private var isProgressTextVisible = true

    /** 只播一次動畫，播完後關閉 [isStartAnimate] */
    private var isAnimateOnce = false

    private var animator: ValueAnimator? = null

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = lineWidth
        color = ContextCompat.getColor(context, R.color.views_circle_progress_color)
    }

    private val barBackgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = lineWidth
        color = ContextCompat.getColor(context, R.color.views_circle_progress_background_color)
    }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        color = ContextCompat.getColor(context, R.color.views_circle_progress_text_color)
    }

    private val ringRect = RectF()

    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, MAX_PROGRESS)
        if (isStartAnimate) startFillAnimation() else showProgressNow()
    }

    fun setProgress(progress: Int) = setProgress(progress.toFloat())

    fun setVisibleProgressText(isVisible: Boolean) {
        isProgressTextVisible = isVisible
        invalidate()
    }

    /**
     * @param colorRes colour resource of the unfilled ring.
     */
    fun setBarBackgroundPaintColor(@ColorRes colorRes: Int) {
        barBackgroundPaint.color = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    fun setStartAngle(angle: Float) {
        startAngle = angle
        invalidate()
    }

    fun setStartAnimate(isStartAnimate: Boolean) {
        this.isStartAnimate = isStartAnimate
    }

    fun setStartAnimateOnce(isOnce: Boolean) {
        isAnimateOnce = isOnce
    }

    private fun startFillAnimation() {
        animator?.cancel()
        drawnProgress = 0f
        animator = ValueAnimator.ofFloat(0f, progress).apply {
            duration = (ANIMATION_DURATION_MS * progress / MAX_PROGRESS).toLong()
            addUpdateListener {
                drawnProgress = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                private var isCanceled = false

                override fun onAnimationCancel(animation: Animator) {
                    isCanceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (isCanceled) return
                    animator = null
                    drawnProgress = progress
                    invalidate()
                    endAnimateOnce()
                }
            })
            start()
        }
    }

    /** After the one fill of [setStartAnimateOnce], later progress shows at once. */
    private fun endAnimateOnce() {
        if (isAnimateOnce) {
            isAnimateOnce = false
            startAnimate = false
        }
    }

    private fun showProgressNow() {
        animator?.cancel()
        animator = null
        drawnProgress = progress
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A recycled row must not keep animating; it shows the progress it was given.
        if (animator != null) {
            showProgressNow()
            endAnimateOnce()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        val diameter = min(contentWidth, contentHeight) - lineWidth
        if (diameter <= 0f) return
        val centerX = paddingLeft + contentWidth / 2f
        val centerY = paddingTop + contentHeight / 2f
        val radius = diameter / 2f
        ringRect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius)
        canvas.drawArc(ringRect, 0f, FULL_CIRCLE, false, barBackgroundPaint)
        if (drawnProgress > 0f) {
            canvas.drawArc(ringRect, startAngle, FULL_CIRCLE * drawnProgress / MAX_PROGRESS, false, barPaint)
        }
        if (isProgressTextVisible) {
            textPaint.textSize = radius * TEXT_SIZE_OF_RADIUS
            val baseline = centerY - (textPaint.descent() + textPaint.ascent()) / 2f
            canvas.drawText("${drawnProgress.roundToInt()}%", centerX, baseline, textPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultSize = dpToPx(DEFAULT_SIZE_DP).toInt()
        setMeasuredDimension(
            resolveSize(defaultSize, widthMeasureSpec),
            resolveSize(defaultSize, heightMeasureSpec)
        )
    }

    private fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    private companion object {
        const val MAX_PROGRESS = 100f
        const val FULL_CIRCLE = 360f
        /** 預設從十二點鐘方向開始 */
        const val DEFAULT_START_ANGLE = -90f
        const val DEFAULT_LINE_WIDTH_DP = 4f
        const val DEFAULT_SIZE_DP = 48f
        const val ANIMATION_DURATION_MS = 1000L
        const val TEXT_SIZE_OF_RADIUS = 0.5f
    }
}
