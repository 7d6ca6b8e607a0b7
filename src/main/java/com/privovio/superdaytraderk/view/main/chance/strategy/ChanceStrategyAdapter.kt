/*
 * Shows strategy items in a RecyclerView and passes row events back with the item instead of its
 * position. Every bound holder shares one position-based listener, which looks up the current item
 * only when an event fires.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.superdaytraderk.databinding.ItemChanceStrategyBinding
import com.privovio.superdaytraderk.ext.toViewBinding

class ChanceStrategyAdapter(
    private val onItemEventListener: (ChanceStrategyEvent, ChanceStrategyItem) -> Unit
) : ListAdapter<ChanceStrategyItem, ChanceStrategyViewHolder>(object :
    DiffUtil.ItemCallback<ChanceStrategyItem>() {
    override fun areItemsTheSame(
        oldItem: ChanceStrategyItem,
        newItem: ChanceStrategyItem
    ): Boolean {
        // Rows match across list updates by id only, so a renamed strategy keeps its row.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: ChanceStrategyItem,
        newItem: ChanceStrategyItem
    ): Boolean {
        // Data class equality covers all four fields, so any change to a field rebinds the row.
        return oldItem == newItem
    }
}) {

    private val onPositionEventListener: (ChanceStrategyEvent, Int) -> Unit = { ev, position ->
        if (position >= 0 && position < itemCount) {
            val item = getItem(position)
            onItemEventListener(ev, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChanceStrategyViewHolder {
        val binding = parent.toViewBinding(ItemChanceStrategyBinding::inflate)
        return ChanceStrategyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChanceStrategyViewHolder, position: Int) {
        holder.bind(getItem(position), onPositionEventListener)
    }

    override fun onViewRecycled(holder: ChanceStrategyViewHolder) {
        holder.recycle()
    }
}
