/*
 * Shows one StockSignal as the text and text color of the row's root view. The click listener is
 * attached once, at construction. It calls whichever callback bind stored last, so after recycle
 * clears it, clicks on the row do nothing until the next bind.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall.signal

import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.databinding.ItemChanceDashboardSignalBinding
import com.privovio.superdaytraderk.ext.setTextColorRes
import com.privovio.superdaytraderk.internal.StockSignal

internal class ChanceDashboardSignalViewHolder(
    private val binding: ItemChanceDashboardSignalBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var onItemEventListener: (() -> Unit)? = null

    init {
        binding.root.setOnClickListener {
            onItemEventListener?.invoke()
        }
    }

    fun bind(item: StockSignal, onItemEventListener: () -> Unit) {
        this.onItemEventListener = onItemEventListener
        binding.root.text = item.display1Line
        binding.root.setTextColorRes(item.colorRes)
    }

    fun recycle() {
        onItemEventListener = null
    }
}
