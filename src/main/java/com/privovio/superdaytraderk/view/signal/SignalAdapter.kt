/*
 * Lists SignalItem rows in a RecyclerView and hands a tapped row's item to the caller's listener.
 * DiffUtil treats rows with the same signal channel as one row, and redraws that row when any
 * field differs. Each bound holder gets a position callback, cleared on recycle, that resolves the
 * position to the current item.
 */
package com.privovio.superdaytraderk.view.signal

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.superdaytraderk.databinding.ItemChanceStrategyEditSignalBinding
import com.privovio.superdaytraderk.ext.toViewBinding

class SignalAdapter(
    private val onItemEventListener: (SignalItem) -> Unit
) : ListAdapter<SignalItem, SignalViewHolder>(
    object : DiffUtil.ItemCallback<SignalItem>() {
        override fun areItemsTheSame(oldItem: SignalItem, newItem: SignalItem): Boolean {
            return oldItem.signal.channel == newItem.signal.channel
        }

        override fun areContentsTheSame(oldItem: SignalItem, newItem: SignalItem): Boolean {
            return oldItem == newItem
        }
    }
) {

    private val onPositionEventListener: (Int) -> Unit = {
        if (it in 0 until itemCount) {
            val item = getItem(it)
            onItemEventListener(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignalViewHolder {
        val binding = parent.toViewBinding(ItemChanceStrategyEditSignalBinding::inflate)
        return SignalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SignalViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onPositionEventListener)
    }

    override fun onViewRecycled(holder: SignalViewHolder) {
        holder.recycle()
    }
}
