/*
 * Connects ItemTouchHelper to a list adapter: each step of a drag goes to onItemMove, and the
 * release goes to onDragEnd. The lifted row takes draggingColor and returns to backgroundColor
 * when dropped; the subclasses shown here only pass these colors in from a cell style.
 */
package com.privovio.cunstomgroup.recyclerview

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** 可拖曳排序的清單：拖曳時逐格移動，放開時回報結果。 */
interface DragSortAdapter {
    fun onItemMove(from: Int, to: Int)
    fun onDragEnd()
}

/**
 * 編輯頁清單的拖曳排序：只從列上的拖曳鈕開始 (不靠長按整列)，拖曳中的列以 [draggingColor] 標示。
 */
abstract class DragSortCallback(
    dragDirs: Int,
    swipeDirs: Int,
    private val adapter: DragSortAdapter,
    @ColorRes private val backgroundColor: Int,
    @ColorRes private val draggingColor: Int
) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

    /**
     * A drag must start through ItemTouchHelper.startDrag, which the edit interfaces expose as
     * startDrag.
     */
    override fun isLongPressDragEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        adapter.onItemMove(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Returning true tells ItemTouchHelper the move happened, so it goes on tracking the row
        // at its new position.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder?.itemView?.let { it.setBackgroundColor(ContextCompat.getColor(it.context, draggingColor)) }
        }
    }

    /**
     * Runs once per release, moved or not; the adapter's own flag decides whether the order is
     * reported.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(recyclerView.context, backgroundColor))
        adapter.onDragEnd()
    }
}
