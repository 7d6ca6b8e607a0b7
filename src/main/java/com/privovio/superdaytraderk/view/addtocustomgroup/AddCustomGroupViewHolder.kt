/*
 * Row holder whose root view shows groupName and uses its activated state to show isAdded. The
 * click listener is set once and reads the callback stored by bind, passing bindingAdapterPosition
 * so the adapter resolves the item at click time.
 */
package com.privovio.superdaytraderk.view.addtocustomgroup

import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.databinding.ItemAddCustomGroupBinding

class AddCustomGroupViewHolder(private val binding: ItemAddCustomGroupBinding) : RecyclerView.ViewHolder(binding.root) {

    private var onPositionEventListener: ((Int) -> Unit)? = null

    init {
        binding.apply {
            root.setOnClickListener {
                // Before bind runs, or after recycle, the callback is null and clicks do nothing.
                onPositionEventListener?.invoke(bindingAdapterPosition)
            }
        }
    }

    fun bind(item: AddCustomGroupItem, onPositionEventListener: ((Int) -> Unit)) {
        this.onPositionEventListener = onPositionEventListener
        binding.root.apply {
            isActivated = item.isAdded
            text = item.groupName
        }
    }

    fun recycle() {
        onPositionEventListener = null
    }
}
