/*
 * Shows a search result's name and id and reports taps as SearchEvents with the row's adapter
 * position: the row body gives CheckItOut, and the add icon gives AddToCustom.
 */
package com.privovio.superdaytraderk.view.search

import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.databinding.ItemSearchBinding
import com.privovio.superdaytraderk.internal.Stock

class SearchViewHolder(
    private val binding: ItemSearchBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private var onPositionEventListener: ((SearchEvent, Int) -> Unit)? = null

    init {
        binding.root.setOnClickListener {
            dispatchEvent(SearchEvent.CheckItOut)
        }
        binding.addImageView.setOnClickListener {
            dispatchEvent(SearchEvent.AddToCustom)
        }
    }

    fun bind(item: Stock, onPositionEventListener: (SearchEvent, Int) -> Unit) {
        this.onPositionEventListener = onPositionEventListener
        binding.nameTextView.text = item.name
        binding.idTextView.text = item.id
    }

    fun recycle() {
        onPositionEventListener = null
    }

    /**
     * Reads the position at tap time, not bind time, so moved rows report where they are now.
     * After recycle the listener is null and taps are ignored.
     */
    private fun dispatchEvent(event: SearchEvent) {
        onPositionEventListener?.invoke(event, bindingAdapterPosition)
    }

}
