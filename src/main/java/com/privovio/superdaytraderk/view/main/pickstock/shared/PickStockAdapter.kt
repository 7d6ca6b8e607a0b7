/*
 * Shows PickStockItem rows in a RecyclerView, matching rows by stockId, building holders with the
 * given PickStockPageType and marking price changes with a payload on updates.
 */
package com.privovio.superdaytraderk.view.main.pickstock.shared

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class PickStockAdapter(
    private val pageType: PickStockPageType
) : ListAdapter<PickStockItem, PickStockViewHolder>(
    object : DiffUtil.ItemCallback<PickStockItem>() {
        override fun areItemsTheSame(oldItem: PickStockItem, newItem: PickStockItem): Boolean {
            return oldItem.stockId == newItem.stockId
        }

        override fun areContentsTheSame(oldItem: PickStockItem, newItem: PickStockItem): Boolean {
            return oldItem == newItem
        }

        /**
         * DiffUtil calls this only for rows with the same stockId but different contents; if the
         * change is limited to other fields, this gives null and the row gets a plain rebind.
         */
        override fun getChangePayload(oldItem: PickStockItem, newItem: PickStockItem): Any? {
            return if (oldItem.price.equals(newItem.price)) {
                null
            } else {
                PRICE_CHANGED
            }
        }
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickStockViewHolder {
        // viewType is ignored, so every row gets the single holder kind that pageType builds.
        return pageType.createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: PickStockViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onBindViewHolder(
        holder: PickStockViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base call runs the full bind first. Then only the first payload is checked, by
        // identity, so bindChanged runs after the row is rebound.
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.firstOrNull() == PRICE_CHANGED) {
            holder.bindChanged()
        }
    }

    companion object {
        /**
         * 價格變動時的 payload
         */
        private val PRICE_CHANGED = Any()
    }
}
