/*
 * Shows realtime custom group items in a RecyclerView and diffs updates by stock id, using full
 * equality to detect changed contents. Each view holder gets its item plus a listener that reports
 * positions. The adapter turns that position back into the current item before it calls the
 * caller's listener. Holders are reset through recycle when RecyclerView recycles them.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.shared

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.privovio.superdaytraderk.databinding.ItemCustomGroupRealtimeBinding
import com.privovio.superdaytraderk.ext.toViewBinding

class CustomGroupRealtimeAdapter(
    private val isDeletable: Boolean,
    private val onItemEventListener: (CustomGroupRealtimeEvent, CustomGroupRealtimeItem) -> Unit
) :
    ListAdapter<CustomGroupRealtimeItem, CustomGroupRealtimeViewHolder>(object :
        DiffUtil.ItemCallback<CustomGroupRealtimeItem>() {
        /**
         * A row keeps its identity while its stock id stays the same, so a changed price counts as
         * an update and not a removal plus an insertion.
         */
        override fun areItemsTheSame(
            oldItem: CustomGroupRealtimeItem,
            newItem: CustomGroupRealtimeItem
        ): Boolean = oldItem.stockId == newItem.stockId

        override fun areContentsTheSame(
            oldItem: CustomGroupRealtimeItem,
            newItem: CustomGroupRealtimeItem
        ): Boolean = oldItem == newItem
    }) {
    // Maps a position-based event from a view holder to its item, ignoring stale positions.
    private val onPositionEventListener: (CustomGroupRealtimeEvent, Int) -> Unit = { event, position ->
        if (position in 0 until itemCount) {
            val item = getItem(position)
            onItemEventListener(event, item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CustomGroupRealtimeViewHolder {
        val viewBinding = parent.toViewBinding(ItemCustomGroupRealtimeBinding::inflate)
        return CustomGroupRealtimeViewHolder(
            isDeletable = isDeletable,
            binding = viewBinding
        )
    }

    // The holder gets a position-based listener instead of a captured item, so each event resolves
    // against the list as it is when the event fires.
    override fun onBindViewHolder(holder: CustomGroupRealtimeViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, onPositionEventListener)
    }

    override fun onViewRecycled(holder: CustomGroupRealtimeViewHolder) {
        holder.recycle()
    }
}
