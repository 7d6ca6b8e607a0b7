/*
 * Adds a start gap before every promotion card and an end gap only after the last card, using
 * dimension sizes read once at construction.
 */
package com.privovio.community.page.forum.promotion

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.integration.R

/**
 * 推廣卡片的間距
 */
internal class PromotionItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val start = context.resources.getDimensionPixelSize(R.dimen.community_forum_header_promotion_marginStart)
    private val end = context.resources.getDimensionPixelSize(R.dimen.community_forum_header_promotion_marginEnd)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = start
        // With 4 items, only position 3 gets the end margin and the others get 0.
        outRect.right = if (parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1) end else 0
    }
}
