/*
 * Wraps LinearLayoutManager so that an IndexOutOfBoundsException thrown while laying out children
 * is caught and logged instead of propagating. All three constructors pass their arguments
 * straight to the superclass.
 */
package com.privovio.superdaytraderk.stuff.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Pray for there won't be any crash for Linearlayoutmanager's onLayoutChildren
 */
class AvoidIOOBELinearLayoutManager : LinearLayoutManager {


    constructor(context: Context) : super(context)
    /**
     * A call with only a context resolves to the one-argument constructor above, so these defaults
     * apply only when at least an orientation is given.
     */
    constructor(
        context: Context,
        orientation: Int = RecyclerView.VERTICAL,
        reverseLayout: Boolean = false
    ) : super(
       context,
       orientation,
       reverseLayout
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(
                context, attrs,
                defStyleAttr, defStyleRes)


    /**
     * Any IndexOutOfBoundsException from the superclass layout pass is logged under the "probe"
     * tag and not rethrown, so this pass simply ends there.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("probe", "meet a IOOBE in RecyclerView")
        }
    }
}
