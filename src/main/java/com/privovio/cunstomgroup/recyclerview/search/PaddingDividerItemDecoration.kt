/*
 * Draws a RecyclerView divider inset from the left and right. The drawable and the two paddings
 * live in fields, and every setter rebuilds an InsetDrawable from their current values, so the
 * calls may come in any order.
 */
package com.privovio.cunstomgroup.recyclerview.search

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * 分隔線，左右各內縮 padding。
 */
class PaddingDividerItemDecoration(
    context: Context,
    @DrawableRes drawableRes: Int,
    orientation: Int
) : DividerItemDecoration(context, orientation) {

    /**
     * Null when the resource cannot be loaded; then applyDivider never calls the parent, so the
     * parent's divider stays as it was.
     */
    private var divider: Drawable? = ContextCompat.getDrawable(context, drawableRes)
    private var paddingLeft = 0
    private var paddingRight = 0

    init {
        applyDivider()
    }

    override fun setDrawable(drawable: Drawable) {
        divider = drawable
        applyDivider()
    }

    fun setPaddingLeft(padding: Int) {
        paddingLeft = padding
        applyDivider()
    }

    fun setPaddingRight(padding: Int) {
        paddingRight = padding
        applyDivider()
    }

    private fun applyDivider() {
        divider?.let { super.setDrawable(InsetDrawable(it, paddingLeft, 0, paddingRight, 0)) }
    }
}
