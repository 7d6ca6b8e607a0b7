/*
 * Feeds ChanceDisplayWallItem rows into a RecyclerView list and diffs each submitted list to
 * update changed rows. Each view holder is bound with a position-based callback. The adapter maps
 * that position back to its current item and passes the event and item to the listener given in
 * the constructor. Holders are reset through recycle when the RecyclerView reuses them.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.superdaytraderk.databinding.ItemChanceDisplayWallBinding
import com.privovio.superdaytraderk.ext.toViewBinding

class ChanceDisplayWallAdapter(
    private val onItemEventListener: (
        onEvent: ChanceDisplayWallEvent,
        item: ChanceDisplayWallItem
    ) -> Unit,
) : ListAdapter<ChanceDisplayWallItem, ChanceDisplayWallViewHolder>(
    object : DiffUtil.ItemCallback<ChanceDisplayWallItem>() {
        override fun areItemsTheSame(
            oldItem: ChanceDisplayWallItem,
            newItem: ChanceDisplayWallItem,
        ): Boolean {
            // Row identity is stockId + signalTimeMillis, so the same stock with a different
            // signal time counts as a separate row.
            return oldItem.stockId + oldItem.signalTimeMillis == newItem.stockId + newItem.signalTimeMillis
        }

        override fun areContentsTheSame(
            oldItem: ChanceDisplayWallItem,
            newItem: ChanceDisplayWallItem,
        ): Boolean {
            return oldItem == newItem
        }
    }
) {
    private val onPositionEventListener: (
        onEvent: ChanceDisplayWallEvent,
        position: Int
    ) -> Unit = { event, position ->
        if (position in 0 until itemCount) {
            val item = getItem(position)
            onItemEventListener.invoke(event, item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChanceDisplayWallViewHolder {
        return parent.toViewBinding(ItemChanceDisplayWallBinding::inflate)
            .let(::ChanceDisplayWallViewHolder)
    }

    override fun onBindViewHolder(holder: ChanceDisplayWallViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item = item, onPositionEventListener)
    }

    override fun onViewRecycled(holder: ChanceDisplayWallViewHolder) {
        holder.recycle()
    }
}
