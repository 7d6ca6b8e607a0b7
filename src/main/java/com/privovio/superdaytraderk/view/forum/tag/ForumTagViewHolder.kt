/*
 * Renders a stock tag in the FORUM style, with the name in a text view inside a layout. A tap on
 * that layout reports ViewStock to the listener stored by the base class bind.
 */
package com.privovio.superdaytraderk.view.forum.tag

import android.view.ViewGroup
import com.privovio.superdaytraderk.databinding.ItemStockTagBinding
import com.privovio.superdaytraderk.ext.layoutInflater

class ForumTagViewHolder(private val binding: ItemStockTagBinding) :
    StockTagViewHolder(binding.root) {

    constructor(viewGroup: ViewGroup) : this(
        binding = ItemStockTagBinding
            .inflate(viewGroup.context.layoutInflater, viewGroup, false)
    )

    init {
        // Only the inner layout listens for clicks, not the whole root view.
        binding.tagLinearLayout.setOnClickListener {
            sendEvent(TagEvent.ViewStock)
        }
    }

    override fun bind(item: StockTagItem) {
        binding.tagTextView.text = item.stockName.ifEmpty {
            item.stockName
        }
    }

    companion object {
        const val VIEW_TYPE = 6553
    }

}
