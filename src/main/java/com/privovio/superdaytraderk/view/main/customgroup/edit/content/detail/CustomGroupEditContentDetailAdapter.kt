/*
 * Shows a custom group's stock items in a RecyclerView and turns row events into callbacks that
 * carry the item. Diffing treats rows with the same stockId as the same row and compares their
 * contents by equality. Each bound holder gets a position-based listener, which the adapter maps
 * back to the current item before calling the constructor's listener.
 */
package com.privovio.superdaytraderk.view.main.customgroup.edit.content.detail

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.superdaytraderk.databinding.ItemCustomGroupEditContentDetailBinding
import com.privovio.superdaytraderk.ext.toViewBinding

class CustomGroupEditContentDetailAdapter(
    private val onItemEventListener: (event: CustomGroupEditContentDetailEvent, item: CustomGroupEditContentDetailItem) -> Unit
): ListAdapter<CustomGroupEditContentDetailItem, CustomGroupEditContentDetailViewHolder>(object : DiffUtil.ItemCallback<CustomGroupEditContentDetailItem>() {
    /**
     * Same stockId means the same row, so an edited item is rebound in place instead of being
     * removed and reinserted.
     */
    override fun areItemsTheSame(
        oldItem: CustomGroupEditContentDetailItem,
        newItem: CustomGroupEditContentDetailItem
    ): Boolean {
        return oldItem.stockId == newItem.stockId
    }

    override fun areContentsTheSame(
        oldItem: CustomGroupEditContentDetailItem,
        newItem: CustomGroupEditContentDetailItem
    ): Boolean {
        // Uses the item's equals to decide whether the row must be rebound.
        return oldItem == newItem
    }
}) {

    // Forwards position-based events as item events, ignoring positions outside the current list
    private val onPositionEventListener: ((event: CustomGroupEditContentDetailEvent, position: Int) -> Unit) = { event, position ->
        if (position in 0 until itemCount){
            // getItem reads the current list when the event fires, so the item is whatever now
            // sits at that position.
            val item = getItem(position)
            onItemEventListener(event, item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CustomGroupEditContentDetailViewHolder {
        return CustomGroupEditContentDetailViewHolder(
            parent.toViewBinding(ItemCustomGroupEditContentDetailBinding::inflate)
        )
    }

    override fun onBindViewHolder(holder: CustomGroupEditContentDetailViewHolder, position: Int) {
        val item = getItem(position)
        // The holder reports positions, and the adapter resolves them to items.
        holder.bind(item, onPositionEventListener)
    }

    override fun onViewRecycled(holder: CustomGroupEditContentDetailViewHolder) {
        // RecyclerView calls this before the view is reused for another item.
        holder.recycle()
    }
}
