/*
 * Adapts the chart library's gesture callbacks to open no-op hooks: each onChart* override is
 * final and forwards its arguments unchanged to the hook with the shorter matching name.
 * Subclasses override only the hooks they need, and because the forwarders are final, a subclass
 * cannot replace them and skip its own hook.
 */
package com.privovio.superdaytraderk.stuff.charts.listener

import android.view.MotionEvent
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener

/**
 * [OnChartGestureListener] with empty defaults, so a chart overrides only the gestures it reacts to.
 */
open class ChartGestureListener : OnChartGestureListener {

    open fun onGestureStart(me: MotionEvent, lastGesture: ChartTouchListener.ChartGesture) = Unit

    open fun onGestureEnd(me: MotionEvent, lastGesture: ChartTouchListener.ChartGesture) = Unit

    open fun onLongPressed(me: MotionEvent) = Unit

    open fun onDoubleTapped(me: MotionEvent) = Unit

    open fun onSingleTapped(me: MotionEvent) = Unit

    /**
     * me1 is nullable, as in the library callback, so an override must not assume that the fling's
     * start event is present.
     */
    open fun onFling(me1: MotionEvent?, me2: MotionEvent, velocityX: Float, velocityY: Float) = Unit

    open fun onScale(me: MotionEvent, scaleX: Float, scaleY: Float) = Unit

    open fun onTranslate(me: MotionEvent, dX: Float, dY: Float) = Unit

    /**
     * Final, so a subclass that tries to override this instead of onGestureStart fails to compile
     * rather than silently bypassing the hook.
     */
    final override fun onChartGestureStart(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) =
        onGestureStart(me, lastPerformedGesture)

    final override fun onChartGestureEnd(me: MotionEvent, lastPerformedGesture: ChartTouchListener.ChartGesture) =
        onGestureEnd(me, lastPerformedGesture)

    final override fun onChartLongPressed(me: MotionEvent) = onLongPressed(me)

    final override fun onChartDoubleTapped(me: MotionEvent) = onDoubleTapped(me)

    final override fun onChartSingleTapped(me: MotionEvent) = onSingleTapped(me)

    final override fun onChartFling(me1: MotionEvent?, me2: MotionEvent, velocityX: Float, velocityY: Float) =
        onFling(me1, me2, velocityX, velocityY)

    final override fun onChartScale(me: MotionEvent, scaleX: Float, scaleY: Float) = onScale(me, scaleX, scaleY)

    final override fun onChartTranslate(me: MotionEvent, dX: Float, dY: Float) = onTranslate(me, dX, dY)
}
