/*
 * Extends AppBarLayout.Behavior with one scrollable flag, checked by the drag callback, by the
 * start of nested scrolling and by touch interception. While it is false all three refuse, so the
 * bar keeps its current offset until the flag is set true again.
 */
package com.privovio.superdaytraderk.stuff.components

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * 可鎖住的 AppBarLayout 行為：[setScrollable] 為 false 時，AppBarLayout 不隨拖曳或列表捲動收合。
 */
class LockableAppBarLayoutBehavior @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null
) : AppBarLayout.Behavior(context, attrs) {

    private var scrollable = true

    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }

    fun getScrollable(): Boolean = scrollable

    init {
        setDragCallback(object : DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = scrollable
        })
    }

    /**
     * Declining the nested scroll here lets the list scroll on its own without collapsing or
     * expanding the bar.
     */
    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean = scrollable &&
        super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)

    /**
     * Not intercepting leaves the touch to the children, so dragging the bar itself does nothing.
     */
    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        ev: MotionEvent
    ): Boolean = scrollable && super.onInterceptTouchEvent(parent, child, ev)
}
