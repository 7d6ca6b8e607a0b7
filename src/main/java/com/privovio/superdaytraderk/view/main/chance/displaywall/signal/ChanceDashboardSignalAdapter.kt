/*
 * Shows StockSignal items in a RecyclerView through ListAdapter, which diffs each submitted list
 * against the previous one. Every row gets the single click callback passed to the constructor.
 * The holder drops that callback when its row is recycled.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall.signal

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.superdaytraderk.databinding.ItemChanceDashboardSignalBinding
import com.privovio.superdaytraderk.ext.toViewBinding
import com.privovio.superdaytraderk.internal.StockSignal

internal class ChanceDashboardSignalAdapter(
    private val onItemEventListener: () -> Unit
) : ListAdapter<StockSignal, ChanceDashboardSignalViewHolder>(
    object : DiffUtil.ItemCallback<StockSignal>() {
        override fun areItemsTheSame(oldItem: StockSignal, newItem: StockSignal): Boolean {
            // Identity is the useCaseType key. Two signals with equal keys count as one row, so a
            // change in their other fields shows as a content update, not a remove plus an insert.
            return oldItem.useCaseType.key == newItem.useCaseType.key
        }

        override fun areContentsTheSame(oldItem: StockSignal, newItem: StockSignal): Boolean {
            // Relies on StockSignal equality; any differing field triggers a rebind of that row.
            return oldItem == newItem
        }
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChanceDashboardSignalViewHolder {
        val binding = parent.toViewBinding(ItemChanceDashboardSignalBinding::inflate)
        return ChanceDashboardSignalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChanceDashboardSignalViewHolder, position: Int) {
        holder.bind(getItem(position), onItemEventListener)
    }

    override fun onViewRecycled(holder: ChanceDashboardSignalViewHolder) {
        holder.recycle()
    }
}
