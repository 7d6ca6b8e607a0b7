/*
 * The false overlap hint is only correct while children never overlap, because an overlapping
 * translucent child would show the one beneath through it.
 */
package com.privovio.superdaytraderk.stuff.components

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 子 View 互不重疊的 ConstraintLayout：alpha 變化時不需另外繪製離屏緩衝。
 */
class NonOverlapConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun hasOverlappingRendering(): Boolean = false
}
