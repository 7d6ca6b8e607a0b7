/*
 * Binds one category row and reports clicks by adapter position. The click handler is set once at
 * creation and calls whatever callback the latest bind stored; recycle clears it, so a click on a
 * recycled row does nothing.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit.category.shared

import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.databinding.ItemChanceStrategyEditCategoryBinding

/**
 * 策略編輯類別的 ViewHolder
 */
class ChanceStrategyEditCategoryViewHolder(private val binding: ItemChanceStrategyEditCategoryBinding) : RecyclerView.ViewHolder(binding.root) {

    private var onPositionEventListener: ((Int) -> Unit)? = null

    init {
        binding.root.setOnClickListener {
            // The position is read at click time, so it stays correct after rows move.
            onPositionEventListener?.invoke(bindingAdapterPosition)
        }
    }

    fun bind(item: ChanceStrategyEditCategoryItem, onPositionEventListener: (Int) -> Unit) {
        this.onPositionEventListener = onPositionEventListener

        binding.nameTextView.text = item.name

        binding.selectImageView.isSelected = item.isSelected
    }

    fun recycle() {
        onPositionEventListener = null
    }
}
