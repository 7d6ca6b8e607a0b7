/*
 * A RecyclerView that lets the user reorder items by dragging them vertically, but only after
 * startDrag turns long-press dragging on. setItemTouchHelper builds the drag callback and attaches
 * an ItemTouchHelper, so it must run before startDrag has any effect. While an item is dragged,
 * onChildDraw holds it still when it is pulled toward a neighbour that canDropOver rejects, and
 * onMove moves the views and records the first source and latest target. When the gesture ends,
 * clearView passes the net move to the caller's action once, resets that state and turns dragging
 * off again.
 */
package com.privovio.superdaytraderk.stuff.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.view.main.chance.strategy.ChanceStrategyViewHolder

class DayTradeKRecyclerView : RecyclerView {

    /**
     * Stays null until setItemTouchHelper runs, and each call to it replaces this callback.
     */
    private var itemTouchHelperCallback: ItemTouchHelperCallback? = null

    /**
     * Does nothing before setItemTouchHelper; clearView turns the flag off again, so each drag
     * needs its own call.
     */
    fun startDrag() {
        itemTouchHelperCallback?.let {
            it.longPressDragEnabled = true
        }
    }

    /**
     * action gets the adapter positions where one drag began and ended; dragging item 2 through
     * moves 2→3, 3→4 and 4→5 calls action(2, 5) once.
     */
    fun setItemTouchHelper(action: (Int, Int) -> Unit) {
        itemTouchHelperCallback = object : ItemTouchHelperCallback(
            (ItemTouchHelper.UP or ItemTouchHelper.DOWN),
            0
        ) {
            // NO_POSITION serves as the marker for "no drag recorded yet" in dragFrom and dragTo.
            private val waitForDragging = RecyclerView.NO_POSITION
            private var dragFrom = waitForDragging
            private var dragTo = waitForDragging

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                // Block vertical movement towards a neighbour that cannot be dropped over
                val dYAdjust = viewHolder.let {
                    val posUp = it.bindingAdapterPosition - 1
                    val posDown = it.bindingAdapterPosition + 1

                    // Either neighbour may be null, for example before the first item or after the
                    // last, and a null neighbour never blocks movement.
                    val holderUp = recyclerView.findViewHolderForAdapterPosition(posUp)
                    val holderDown = recyclerView.findViewHolderForAdapterPosition(posDown)

                    val pullUp = dY < 0f
                    val pullDown = dY > 0f

                    // A direction counts as allowed when the item isn't being pulled that way or
                    // there is no neighbour on that side.
                    val overTargetUp = !pullUp || holderUp == null || canDropOver(
                        recyclerView,
                        viewHolder,
                        holderUp
                    )
                    val overTargetDown = !pullDown || holderDown == null || canDropOver(
                        recyclerView,
                        viewHolder,
                        holderDown
                    )
                    // If either side is blocked, dY becomes 0, so the item stays put vertically
                    // while dX is still passed on.
                    overTargetDown && overTargetUp
                }.let { allowMove ->
                    if (allowMove) dY else 0f
                }
                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dYAdjust,
                    actionState,
                    isCurrentlyActive
                )
            }

            override fun isItemViewSwipeEnabled(): Boolean {
                return false
            }

            override fun canDropOver(
                recyclerView: RecyclerView,
                current: ViewHolder,
                target: ViewHolder
            ): Boolean {
                // A ChanceStrategyViewHolder at position 0 is the only target that is refused, so
                // no other item can be dropped over it.
                return target !is ChanceStrategyViewHolder || target.bindingAdapterPosition != 0
            }

            override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
                Unit
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: ViewHolder,
                target: ViewHolder
            ): Boolean {
                val from = viewHolder.bindingAdapterPosition
                val to = target.bindingAdapterPosition
                // dragFrom keeps the position from the first move of the gesture, while dragTo
                // follows each later move.
                if (dragFrom == waitForDragging) {
                    dragFrom = from
                }
                dragTo = to
                adapter?.notifyItemMoved(from, to)
                return true
            }

            override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // No action is sent if nothing moved or the item ended up back where it started.
                if (dragFrom != waitForDragging && dragTo != waitForDragging && dragFrom != dragTo) {
                    action(dragFrom, dragTo)
                }
                dragFrom = waitForDragging
                dragTo = waitForDragging
                itemTouchHelperCallback?.let {
                    it.longPressDragEnabled = false
                }
            }
        }
        // The callback was assigned just above, so the throw only satisfies the nullable type.
        ItemTouchHelper(itemTouchHelperCallback ?: throw IllegalStateException("itemTouchHelperCallback")).also { itemHelper ->
            itemHelper.attachToRecyclerView(this)
        }
    }

    /**
     * Adds a switchable long-press flag to SimpleCallback, so a long press starts a drag only
     * while the flag is on.
     */
    private abstract class ItemTouchHelperCallback(dragDirs: Int, swipeDirs: Int) : ItemTouchHelper.SimpleCallback(dragDirs, swipeDirs) {

        var longPressDragEnabled = false

        override fun isLongPressDragEnabled(): Boolean {
            return longPressDragEnabled
        }
    }


    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(
        context,
        set,
        R.attr.recyclerViewStyle
    )

    constructor(context: Context, set: AttributeSet? = null, defStyle: Int = R.attr.recyclerViewStyle) : super(
        context,
        set,
        defStyle
    )



}
