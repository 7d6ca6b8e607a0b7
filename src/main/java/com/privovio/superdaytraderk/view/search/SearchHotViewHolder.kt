/*
 * Shows a stock's name and id in a hot-search row and reports taps by adapter position. The click
 * listener is set once in init and reads whichever listener bind last stored, so taps do nothing
 * after recycle.
 */
package com.privovio.superdaytraderk.view.search

import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.databinding.ItemHotSearchBinding
import com.privovio.superdaytraderk.internal.Stock

class SearchHotViewHolder(
    private val binding: ItemHotSearchBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private var onPositionEventListener: ((Int) -> Unit)? = null

    init {
        binding.root.setOnClickListener {
            onPositionEventListener?.invoke(bindingAdapterPosition)
        }
    }

    fun bind(item: Stock, onPositionEventListener: (Int) -> Unit) {
        this.onPositionEventListener = onPositionEventListener
        binding.nameTextView.text = item.name
        binding.idTextView.text = item.id
    }

    fun recycle() {
        onPositionEventListener = null
    }

}
