/*
 * Spaces the items of a grid with spanCount columns: every item gets a bottom gap, and every item
 * except those in the last column gets a right gap.
 */
package com.privovio.community.page.newpost

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.integration.R

/**
 * 圖片格線（[spanCount] 欄）的間距
 */
class ImagesDividerItemDecoration(context: Context, private val spanCount: Int) : RecyclerView.ItemDecoration() {
    private val space = context.resources.getDimensionPixelSize(R.dimen.community_newPost_images_marginEnd)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With spanCount 3, positions 2, 5 and 8 get 0 on the right and all others get space.
        outRect.right = if (position % spanCount == spanCount - 1) 0 else space
        outRect.bottom = space
    }
}
