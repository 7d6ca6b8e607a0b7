/*
 * Lists hot-search stocks and reports a tapped row's Stock to onItemEventListener. Rows are diffed
 * by id for identity and by equality for content, so a changed field rebinds the same row.
 */
package com.privovio.superdaytraderk.view.search

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.superdaytraderk.databinding.ItemHotSearchBinding
import com.privovio.superdaytraderk.ext.toViewBinding
import com.privovio.superdaytraderk.internal.Stock

class SearchHotAdapter(
    private val onItemEventListener: (Stock) -> Unit,
) : ListAdapter<Stock, SearchHotViewHolder>(
    object : DiffUtil.ItemCallback<Stock>() {
        override fun areItemsTheSame(oldItem: Stock, newItem: Stock): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Stock, newItem: Stock): Boolean {
            return oldItem == newItem
        }
    }
) {

    // Holders pass bindingAdapterPosition, which is -1 when the row is detached or mid-update. The
    // range check skips such taps, and also a stale position such as 5 in a 3-item list.
    private val onPositionEventListener: (Int) -> Unit =
        { position ->
            if (position in 0 until itemCount) {
                onItemEventListener.invoke(getItem(position))
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHotViewHolder {
        return SearchHotViewHolder(
            parent.toViewBinding(ItemHotSearchBinding::inflate)
        )
    }

    override fun onBindViewHolder(holder: SearchHotViewHolder, position: Int) {
        holder.bind(getItem(position), onPositionEventListener)
    }

    override fun onViewRecycled(holder: SearchHotViewHolder) {
        // Drops the holder's listener reference until onBindViewHolder sets it again.
        holder.recycle()
    }
    
}
