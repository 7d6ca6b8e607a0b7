/*
 * Adds spacing around the items of a GridLayoutManager, using edge spacing on the outer sides of
 * the grid and half spacing between neighbours. All sizes are given in dp and converted to pixels
 * once, when the decoration is created. For each item, getItemOffsets finds its row and column
 * from its adapter position and the span count. It then picks edge or half spacing for each of the
 * four sides.
 */
package com.privovio.superdaytraderk.stuff.recyclerview

import android.content.res.Resources
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridItemDecoration(
    resources: Resources,
    spaceHorizontal: Int,
    edgeHorizontal: Int,
    spaceVertical: Int,
    edgeVertical: Int,
) : RecyclerView.ItemDecoration() {

    /**
     * Each neighbour takes half of the gap, so together they add up to the full space; 8dp at
     * density 2 gives 16px, which becomes 8px on each side.
     */
    private val halfItemHorizontalSpace = getPixelFromDp(resources, spaceHorizontal.toFloat()) / 2

    private val edgeHorizontalSpace = getPixelFromDp(resources, edgeHorizontal.toFloat())

    private val itemVerticalSpace = getPixelFromDp(resources, spaceVertical.toFloat()) / 2

    private val edgeVerticalSpace = getPixelFromDp(resources, edgeVertical.toFloat())

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager
        // With any other layout manager, no offsets are set.
        if (layoutManager is GridLayoutManager) {
            val holder: RecyclerView.ViewHolder = parent.getChildViewHolder(view)
            val currentPos = holder.bindingAdapterPosition
            val column = layoutManager.spanCount

            val lastPosition = layoutManager.itemCount - 1

            if (currentPos < column) {
                // the item with position 0 ~ column - 1 are in the first row
                // therefore, we treat it as start edge
                outRect.top = edgeVerticalSpace
            } else {
                outRect.top = itemVerticalSpace
            }

            // Rows are found as position / spanCount, which assumes each item takes one span; with
            // 3 columns and 7 items, the last row is 6 / 3 = 2, so item 6 gets the bottom edge and
            // item 5 (row 1) gets half spacing.
            if (currentPos / column == lastPosition / column) {
                // the item located in the same row with the last item
                // therefore, we treat it as end edge
                outRect.bottom = edgeVerticalSpace
            } else {
                outRect.bottom = itemVerticalSpace
            }

            when {
                // Position 3 in a 3-column grid gives 3 % 3 = 0, so it is the first column and
                // gets the left edge.
                currentPos % column == 0 -> {
                    // the edge type item of horizontal
                    outRect.left = edgeHorizontalSpace
                }
                else -> {
                    outRect.left = halfItemHorizontalSpace
                }
            }

            when {
                // Position 5 gives 5 % 3 = 2 = column - 1, so it is the last column and gets the
                // right edge.
                currentPos % column == column - 1 -> {
                    // the edge type item of horizontal
                    outRect.right = edgeHorizontalSpace
                }
                else -> {
                    outRect.right = halfItemHorizontalSpace
                }
            }
        }
    }

    /**
     * toInt drops the fraction, so 1.5dp at density 1.5 gives 2.25px, which becomes 2px.
     */
    private fun getPixelFromDp(resources: Resources, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
}
