/*
 * Shows category items in a RecyclerView and turns a tap on a row into a call with that row's
 * item. Each bound holder gets the same position callback, which checks the reported position
 * against the current list before looking up the item.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.shared

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.superdaytraderk.databinding.ItemChanceStrategyEditCategoryBinding
import com.privovio.superdaytraderk.ext.toViewBinding

/**
 * 策略編輯類別的 Adapter
 */
class ChanceStrategyEditCategoryAdapter(
    private val onItemEventListener: (ChanceStrategyEditCategoryItem) -> Unit
) : ListAdapter<ChanceStrategyEditCategoryItem, ChanceStrategyEditCategoryViewHolder>(object : DiffUtil.ItemCallback<ChanceStrategyEditCategoryItem>() {
    override fun areItemsTheSame(oldItem: ChanceStrategyEditCategoryItem, newItem: ChanceStrategyEditCategoryItem): Boolean {
        // Rows are matched by id, so a new name or selection updates the existing row instead of
        // replacing it.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: ChanceStrategyEditCategoryItem, newItem: ChanceStrategyEditCategoryItem): Boolean {
        return oldItem == newItem
    }
}) {

    private val onPositionEventListener: (Int) -> Unit = { position ->
        if (0 <= position && position < itemCount) {
            val item = getItem(position)
            onItemEventListener(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChanceStrategyEditCategoryViewHolder {
        val binding = parent.toViewBinding(ItemChanceStrategyEditCategoryBinding::inflate)
        return ChanceStrategyEditCategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChanceStrategyEditCategoryViewHolder, position: Int) {
        holder.bind(getItem(position), onPositionEventListener)
    }

    override fun onViewRecycled(holder: ChanceStrategyEditCategoryViewHolder) {
        holder.recycle()
    }
}
