/*
 * Lets the user drag a photo up or down to dismiss it. onInterceptTouchEvent records the down
 * point. Once one finger has moved past the system touch slop, it classifies the move by its
 * angle, and only an up or down swipe makes it start intercepting. The rest of the gesture then
 * goes to onTouchEvent, which moves the first PhotoView child by the vertical offset from the down
 * point and reports each move. On release it either calls the dismiss callback or animates the
 * photo back. Both touch methods share the start point and the two flags, and both reset the flags
 * on up or cancel.
 */
package com.privovio.chat.view.photo.detail

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.children
import com.privovio.chat.extension.dpToPx
import com.privovio.integration.R
import com.github.chrisbanes.photoview.PhotoView
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * JvmOverloads lets XML inflation use the two-argument constructor, with defStyleAttr defaulting
 * to 0.
 */
internal class SwipeDismissFrameLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    /** 拖曳廣播 */
    private var onSwipeViewMove: ((translationY: Float, finishY: Float) -> Unit)? = null

    /** 結束拖曳廣播 (超過Y移動時) */
    private var onDismiss: (() -> Unit)? = null

    /**
     * The listener gets the photo's translationY and dismissSlop on every intercepted move and on
     * every frame of the snap-back animation.
     */
    fun setOnSwipeViewMove(listener: (translationY: Float, finishY: Float) -> Unit) { onSwipeViewMove = listener }

    /**
     * Runs on release or cancel once the absolute vertical offset is at least dismissSlop; the
     * photo is then left where it was dragged, not animated back.
     */
    fun setOnDismiss(listener: () -> Unit) { onDismiss = listener }

    /**
     * Down position in this view's coordinates. Every distance, angle and translation in the
     * gesture is measured from it, and only ACTION_DOWN in onInterceptTouchEvent updates it.
     */
    private var startX = 0.toFloat()
    private var startY = 0.toFloat()

    /**
     * isDetected means the direction is already classified, so it is decided once per gesture;
     * isDragging means that direction was up or down and events are being intercepted.
     */
    private var isDetected = false
    private var isDragging = false

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Found lazily on the first touch, after inflation has added the children; a layout without a
     * PhotoView child fails here with IllegalStateException.
     */
    private val photoView by lazy {
        children.firstOrNull { it is PhotoView } as? PhotoView
            ?: throw IllegalStateException("Cannot find PhotoView in children")
    }

    /** 需要拖多深才會結束回應 */
    private val dismissSlop: Float

    init {
        //AttributeSet
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.ChatSwipeDismissFrameLayout,
            internalDefaultStyleAttr /* defBaseAttr */,
            internalDefaultStyleResId /* defResId */
        ).apply {
            try {
                // An integer attribute in dp, default 150, converted with dpToPx. It is compared
                // with the absolute offset, so upward and downward drags share one threshold.
                dismissSlop = getInteger(
                    R.styleable.ChatSwipeDismissFrameLayout_chat_disMissSlop,
                    DEFAULT_DISMISS_SLOP
                ).dpToPx().toFloat()
            } finally {
                // Recycling in finally returns the TypedArray even if reading the attribute
                // throws.
                recycle()
            }
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        photoView.apply {
            // Installed again on every intercept call. While the photo is dragged, the parent may
            // intercept at the edges only at scale 1, so a zoomed photo pans instead of starting a
            // dismiss.
            setOnViewDragListener { _, _ ->
                setAllowParentInterceptOnEdge(scale == 1F)
            }
        }

        // A second finger is left to the PhotoView, for example for a pinch; the flags are not
        // reset here.
        if (event.pointerCount > 1) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.x
                startY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDetected.not()) {
                    val distance = getEventDistance(event)
                    // Example: moving 6 across and 8 down gives a distance of 10. With a touch
                    // slop of 8 this classifies the gesture; with 16 it waits for more movement.
                    if (distance > touchSlop) {
                        isDetected = true
                        val direction = getDirection(
                                x1 = startX,
                                y1 = startY,
                                x2 = event.x,
                                y2 = event.y
                        )
                        // Left or right swipes are classified but not intercepted, and because
                        // isDetected stays true they cannot turn into a dismiss later in the same
                        // gesture.
                        if (direction == SwipeDirection.UP || direction == SwipeDirection.DOWN) {
                            isDragging = true
                        }
                    }
                }
            }
            // This reset only matters when the gesture was never intercepted; after interception,
            // up and cancel go to onTouchEvent, which resets the same flags.
            MotionEvent.ACTION_UP -> {
                isDetected = false
                isDragging = false
            }
            MotionEvent.ACTION_CANCEL -> {
                isDetected = false
                isDragging = false
            }
        }
        // Once this returns true, the framework sends ACTION_CANCEL to the child and routes the
        // remaining events to onTouchEvent.
        return when {
            isDragging -> true
            else -> {
                super.onInterceptTouchEvent(event)
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Offset from the down point recorded in onInterceptTouchEvent; it is positive when the
        // finger is below that point.
        val diff = event.y - startY
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // Move PhotoView
                photoView.translationY = diff

                onSwipeViewMove?.invoke(diff, dismissSlop)
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {

                isDetected = false
                isDragging = false

                // Example: with a dismissSlop of 300 px, releasing 320 px above the start gives a
                // diff of -320, and abs 320 >= 300 calls onDismiss; releasing at 120 animates the
                // photo back.
                if (abs(diff) >= dismissSlop) {
                    // Trigger finish
                    onDismiss?.invoke()
                } else {
                    // Reset PhotoView
                    photoView.animate()
                        .translationY(0f)
                        .setUpdateListener {
                            // Reports each animated translationY on its way to 0, so the listener
                            // follows the return.
                            onSwipeViewMove?.invoke(photoView.translationY, dismissSlop)
                        }
                        .start()
                }
            }
        }
        // Consuming every event keeps this view the target for the rest of the gesture.
        return true
    }

    /**
     * Straight-line distance of the first pointer from the down point.
     */
    private fun getEventDistance(ev: MotionEvent): Float {
        val x = (ev.getX(0) - startX)
        val y = (ev.getY(0) - startY)
        return sqrt((x*x + y*y))
    }

    // Get swipe direction in Degree
    private fun getAngle(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        // y1 - y2 flips screen Y so that up is positive, and adding π and then 180° puts the
        // result in [0, 360), with 0° pointing right and 90° up. Example: straight up gives π/2,
        // plus π is 270°, plus 180 is 450, and mod 360 is 90.
        val rad = atan2((y1 - y2).toDouble(), (x2 - x1).toDouble()) + Math.PI
        return (rad * 180 / Math.PI + 180) % 360
    }

    private fun getDirection(x1: Float, y1: Float, x2: Float, y2: Float): SwipeDirection {
        val angle = getAngle(x1, y1, x2, y2)

        return SwipeDirection.fromAngle(angle)
    }

    private enum class SwipeDirection {
        NOT_DETECTED,
        UP, DOWN, LEFT, RIGHT;

        companion object {
            /**
             * Branches are checked in order, so a boundary angle such as 45 goes to the earlier
             * sector, RIGHT; both 0–45 and 315–360 map to RIGHT.
             */
            fun fromAngle(angle: Double): SwipeDirection {
                return when {
                    0.0 <= angle && angle <= 45.0 -> {
                        RIGHT
                    }
                    45.0 <= angle && angle <= 135.0 -> {
                        UP
                    }
                    135.0 <= angle && angle <= 225.0 -> {
                        LEFT
                    }
                    225.0 <= angle && angle <= 315.0 -> {
                        DOWN
                    }
                    315.0 <= angle && angle <= 360.0 -> {
                        RIGHT
                    }
                    else -> NOT_DETECTED
                }
            }
        }
    }

    private companion object {
        const val DEFAULT_DISMISS_SLOP = 150
        const val internalDefaultStyleAttr = 0
        const val internalDefaultStyleResId = 0
    }
}
