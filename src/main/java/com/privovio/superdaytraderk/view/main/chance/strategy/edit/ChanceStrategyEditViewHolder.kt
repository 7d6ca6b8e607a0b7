/*
 * Binds one row, coloring the name by its flag, and forwards delete-icon clicks as the holder's
 * position. bind sets the callback and recycle clears it.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit

import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.ItemChanceStrategyEditBinding
import com.privovio.superdaytraderk.ext.setTextColorRes

class ChanceStrategyEditViewHolder(
    private val binding: ItemChanceStrategyEditBinding
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.deleteImageView.setOnClickListener {
            // The position is read at click time, so it reflects moves since binding. After
            // recycle the callback is null and clicks do nothing.
            onPositionEventListener?.invoke(bindingAdapterPosition)
        }
    }

    private var onPositionEventListener: ((Int) -> Unit)? = null

    fun bind(
        item: ChanceStrategyEditItem,
        onPositionEventListener: (Int) -> Unit
    ) {
        this.onPositionEventListener = onPositionEventListener
        val textColor = when (item.isBelongPickStock) {
            true -> R.color.colorDayTradeK
            else -> R.color.unselect
        }
        binding.nameTextView.setTextColorRes(textColor)
        binding.nameTextView.text = item.name
    }

    fun recycle() {
        onPositionEventListener = null
    }
}
