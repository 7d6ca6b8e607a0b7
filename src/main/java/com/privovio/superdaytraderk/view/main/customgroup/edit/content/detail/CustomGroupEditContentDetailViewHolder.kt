/*
 * Shows one stock row. Taps on the delete icon and touch-downs on the swap handle become events
 * that carry the holder's current adapter position. The view listeners are set once in init and
 * read whatever callback bind stored last. recycle clears that callback, and events that arrive
 * while it is null are dropped.
 */
package com.privovio.superdaytraderk.view.main.customgroup.edit.content.detail

import android.view.MotionEvent.ACTION_DOWN
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.databinding.ItemCustomGroupEditContentDetailBinding

class CustomGroupEditContentDetailViewHolder(
    private val binding: ItemCustomGroupEditContentDetailBinding
) : RecyclerView.ViewHolder(binding.root) {
    private var onPositionEventListener: ((CustomGroupEditContentDetailEvent, position: Int) -> Unit)? =
        null

    init {
        binding.deleteImageView.setOnClickListener {
            // 將事件傳遞到外部
            dispatchEvent(CustomGroupEditContentDetailEvent.Delete)
        }

        // Returns true only for ACTION_DOWN, so only that touch is consumed and reported as a
        // swap.
        binding.swapImageView.setOnTouchListener { v, event ->
            return@setOnTouchListener if (event.action == ACTION_DOWN) {
                // 將事件傳遞到外部
                dispatchEvent(CustomGroupEditContentDetailEvent.Swap)
                true
            } else {
                false
            }
        }
    }

    fun bind(
        item: CustomGroupEditContentDetailItem,
        onPositionEventListener: (CustomGroupEditContentDetailEvent, position: Int) -> Unit
    ) {
        this.onPositionEventListener = onPositionEventListener

        binding.stockIdTextView.text = item.stockId
        binding.stockNameTextView.text = item.stockName
    }

    /**
     * 事件傳遞
     */
    private fun dispatchEvent(event: CustomGroupEditContentDetailEvent) {
        // The position is read at dispatch time, so it reflects moves since bind. It can be
        // RecyclerView.NO_POSITION while the holder is not bound to an adapter position.
        onPositionEventListener?.invoke(event, bindingAdapterPosition)
    }

    fun recycle() {
        // Recycled holders stop sending events to the listener of their previous item.
        onPositionEventListener = null
    }
}
