/*
 * Lists search results, diffing Stock rows by id and by equality, and turns row taps into
 * (SearchEvent, Stock) callbacks. Holders report only an adapter position, and the adapter maps it
 * back to the current item.
 */
package com.privovio.superdaytraderk.view.search

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.superdaytraderk.databinding.ItemSearchBinding
import com.privovio.superdaytraderk.ext.toViewBinding
import com.privovio.superdaytraderk.internal.Stock

class SearchAdapter(
    private val onItemEventListener: (SearchEvent, Stock) -> Unit,
) : ListAdapter<Stock, SearchViewHolder>(
    object : DiffUtil.ItemCallback<Stock>() {
        override fun areItemsTheSame(oldItem: Stock, newItem: Stock): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Stock, newItem: Stock): Boolean {
            return oldItem == newItem
        }
    }
) {

    // One lambda is shared by all holders. The range check drops NO_POSITION (-1) and positions
    // made stale by a list update, so getItem only sees valid indexes.
    private val onPositionEventListener: (SearchEvent, Int) -> Unit =
        { event, position ->
            if (position in 0 until itemCount) {
                onItemEventListener.invoke(event, getItem(position))
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        return SearchViewHolder(
            parent.toViewBinding(ItemSearchBinding::inflate)
        )
    }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        holder.bind(getItem(position), onPositionEventListener)
    }

    // Clears the holder's listener so a recycled row cannot report until it is rebound.
    override fun onViewRecycled(holder: SearchViewHolder) {
        holder.recycle()
    }

}
