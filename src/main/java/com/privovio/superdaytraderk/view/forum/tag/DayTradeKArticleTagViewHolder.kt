/*
 * Renders a stock tag in the TREND_K_ARTICLE style as one text view, and taps anywhere on it
 * report ViewStock.
 */
package com.privovio.superdaytraderk.view.forum.tag

import android.view.ViewGroup
import com.privovio.superdaytraderk.databinding.ItemTrendKArticleStockTagBinding
import com.privovio.superdaytraderk.ext.layoutInflater

class DayTradeKArticleTagViewHolder(private val binding: ItemTrendKArticleStockTagBinding) :
    StockTagViewHolder(binding.root) {

    constructor(viewGroup: ViewGroup) : this(
        binding = ItemTrendKArticleStockTagBinding
            .inflate(viewGroup.context.layoutInflater, viewGroup, false)
    )

    init {
        // This listener is set once at creation. Each click reaches whichever listener the latest
        // base class bind stored.
        binding.root.setOnClickListener {
            sendEvent(TagEvent.ViewStock)
        }
    }

    override fun bind(item: StockTagItem) {
        binding.root.text = item.stockName
    }
}
