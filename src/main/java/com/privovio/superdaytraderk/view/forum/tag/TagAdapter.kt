/*
 * Shows stock tags in a RecyclerView, picking each row's holder from the item's viewType. It turns
 * holder events, which carry a position, back into their item for the caller's listener. Each bind
 * passes holders the shared listener, and recycling removes it.
 */
package com.privovio.superdaytraderk.view.forum.tag

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class TagAdapter(
    private val onItemEventListener: (TagEvent, StockTagItem) -> Unit,
) : ListAdapter<StockTagItem, StockTagViewHolder>(
    object : DiffUtil.ItemCallback<StockTagItem>() {
        /**
         * Rows match by stockId, so a renamed tag with the same id is rebound in place.
         */
        override fun areItemsTheSame(oldItem: StockTagItem, newItem: StockTagItem): Boolean {
            return oldItem.stockId == newItem.stockId
        }

        override fun areContentsTheSame(oldItem: StockTagItem, newItem: StockTagItem): Boolean {
            return oldItem == newItem
        }
    }
) {

    private val onPositionEventListener: ((TagEvent, Int) -> Unit) = { tagEvent: TagEvent, position: Int ->
        if (position in 0 until itemCount) {
            val item = getItem(position)
            onItemEventListener(tagEvent, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StockTagViewHolder {
        return StockTagViewType.fromInt(viewType).createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: StockTagViewHolder, position: Int) {
        holder.bind(getItem(position), onPositionEventListener)
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType.value
    }

    override fun onViewRecycled(holder: StockTagViewHolder) {
        holder.recycle()
    }

}
