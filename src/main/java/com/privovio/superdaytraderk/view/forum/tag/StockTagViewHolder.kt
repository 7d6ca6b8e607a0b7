/*
 * Base class for stock tag holders. The two-argument bind stores the position listener before
 * calling the subclass bind. sendEvent forwards events with the current adapter position. recycle
 * drops the listener.
 */
package com.privovio.superdaytraderk.view.forum.tag

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class StockTagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var onPositionEventListener: ((TagEvent, Int) -> Unit)? = null

    fun bind(item: StockTagItem, onPositionEventListener: ((TagEvent, Int) -> Unit)?) {
        this.onPositionEventListener = onPositionEventListener
        bind(item)
    }

    abstract fun bind(item: StockTagItem)

    /**
     * Remove listener
     */
    fun recycle() {
        onPositionEventListener = null
    }

    fun sendEvent(event: TagEvent) {
        onPositionEventListener?.invoke(event, bindingAdapterPosition)
    }
}
