/*
 * Shows editable strategy rows in a RecyclerView, diffing list updates by id, and reports a
 * clicked row back to the owner as its current item. Each bind hands the holder one shared
 * position callback. The callback turns the clicked position into the item now at that position
 * and passes it to the constructor listener. Recycled holders drop the callback.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.superdaytraderk.databinding.ItemChanceStrategyEditBinding
import com.privovio.superdaytraderk.ext.toViewBinding

class ChanceStrategyEditAdapter(
    private val onItemEventListener: (ChanceStrategyEditItem) -> Unit
) : ListAdapter<ChanceStrategyEditItem, ChanceStrategyEditViewHolder>(
    object : DiffUtil.ItemCallback<ChanceStrategyEditItem>() {
        override fun areItemsTheSame(
            oldItem: ChanceStrategyEditItem,
            newItem: ChanceStrategyEditItem
        ): Boolean {
            // Rows are matched by id alone, so a row whose name or flag changes is updated in
            // place rather than removed and re-inserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ChanceStrategyEditItem,
            newItem: ChanceStrategyEditItem
        ): Boolean {
            // Data-class equality compares id, name and isBelongPickStock.
            return oldItem == newItem
        }
    }
) {

    // The range check skips positions outside the list, such as -1 for a holder no longer bound,
    // or a stale index after the list shrinks.
    private val onPositionEventListener: (Int) -> Unit = { position ->
        if (position in 0 until itemCount) {
            val item = getItem(position)
            onItemEventListener(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChanceStrategyEditViewHolder = parent.toViewBinding(ItemChanceStrategyEditBinding::inflate).run {
        ChanceStrategyEditViewHolder(this)
    }

    override fun onBindViewHolder(holder: ChanceStrategyEditViewHolder, position: Int) {
        val chanceStrategyEditItem = getItem(position)
        holder.bind(chanceStrategyEditItem, onPositionEventListener)
    }

    override fun onViewRecycled(holder: ChanceStrategyEditViewHolder) {
        holder.recycle()
    }
}
