/*
 * Renders custom-group quotation rows, diffing lists by stockId for identity and by full equality
 * for content. When only the price differs, DiffUtil sends a marker payload, and the partial bind
 * then calls bindChanged after the normal full bind. Holders report clicks as positions, which are
 * turned back into items for the caller's listener.
 */
package com.privovio.superdaytraderk.view.main.customgroup.quotation.shared

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.superdaytraderk.databinding.ItemCustomGroupQuotationBinding
import com.privovio.superdaytraderk.ext.toViewBinding

/**
 * 自選群組行情 adapter
 */
class CustomGroupQuotationAdapter(
    private val onItemEventListener: (CustomGroupQuotationItem) -> Unit)
    : ListAdapter<CustomGroupQuotationItem, CustomGroupQuotationViewHolder>(
    object : DiffUtil.ItemCallback<CustomGroupQuotationItem>() {
        override fun areItemsTheSame(oldItem: CustomGroupQuotationItem, newItem: CustomGroupQuotationItem): Boolean {
            return oldItem.stockId == newItem.stockId
        }

        override fun areContentsTheSame(oldItem: CustomGroupQuotationItem, newItem: CustomGroupQuotationItem): Boolean {
            return oldItem == newItem
        }

        /**
         * Only a price difference yields a payload. Any other content change returns null, so that
         * row gets a plain rebind with no price handling.
         */
        override fun getChangePayload(oldItem: CustomGroupQuotationItem, newItem: CustomGroupQuotationItem): Any? {
            return when {
                oldItem.price != newItem.price -> PRICE_CHANGED
                else -> null
            }
        }
    }) {
    // Drops positions outside 0 until itemCount, such as -1 or an index past a list that has
    // shrunk, so getItem cannot throw.
    private val onPositionEventListener: (Int) -> Unit = { position ->
        if (position in 0 until itemCount) {
            val item = getItem(position)
            onItemEventListener(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomGroupQuotationViewHolder {
        val binding = parent.toViewBinding(ItemCustomGroupQuotationBinding::inflate)
        return CustomGroupQuotationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CustomGroupQuotationViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onPositionEventListener)
    }

    override fun onBindViewHolder(
        holder: CustomGroupQuotationViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // The base implementation runs the full two-argument bind, and the payload check then adds
        // price-change handling on top of it.
        super.onBindViewHolder(holder, position, payloads)
        // DiffUtil may merge several payloads into this list, but only the first is checked.
        val payload = payloads.firstOrNull()
        when {
            payload == PRICE_CHANGED -> holder.bindChanged()
        }
    }

    // Hands cleanup to the holder each time RecyclerView recycles its view.
    override fun onViewRecycled(holder: CustomGroupQuotationViewHolder) {
        holder.recycle()
    }

    companion object {
        /**
         * Compared by identity, so it matches only payloads created by this adapter's diff
         * callback.
         */
        private val PRICE_CHANGED = Any()
    }
}
