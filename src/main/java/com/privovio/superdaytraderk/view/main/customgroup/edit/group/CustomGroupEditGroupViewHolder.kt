/*
 * Base holder for both group row layouts. The two-argument bind stores the position listener, then
 * calls the subclass bind. dispatchEvent sends an event with the holder's current
 * bindingAdapterPosition. recycle clears the listener, so events are ignored until the next bind.
 */
package com.privovio.superdaytraderk.view.main.customgroup.edit.group

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupTabItem

// Listener 於 bind 時傳入
abstract class CustomGroupEditGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var onPositionEventListener: ((event: CustomGroupEditGroupEvent, position: Int) -> Unit)? =
        null

    abstract fun bind(item: CustomGroupTabItem)

    fun bind(
        item: CustomGroupTabItem,
        onPositionEventListener: (event: CustomGroupEditGroupEvent, position: Int) -> Unit
    ) {
        this.onPositionEventListener = onPositionEventListener
        bind(item)
    }

    fun dispatchEvent(event: CustomGroupEditGroupEvent) {
        onPositionEventListener?.invoke(event, bindingAdapterPosition)
    }

    /**
     * 解除 Listener 綁定
     */
    fun recycle() {
        onPositionEventListener = null
    }
}
