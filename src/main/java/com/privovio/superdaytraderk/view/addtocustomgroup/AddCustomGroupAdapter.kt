/*
 * List adapter that shows custom groups and reports a tap as the tapped AddCustomGroupItem. Rows
 * are diffed by groupId. Each holder receives one shared position callback on bind, which looks up
 * the current item at click time, and the holder drops that callback when recycled.
 */
package com.privovio.superdaytraderk.view.addtocustomgroup

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.superdaytraderk.databinding.ItemAddCustomGroupBinding
import com.privovio.superdaytraderk.ext.toViewBinding

class AddCustomGroupAdapter(
    private val onItemEventListener: (AddCustomGroupItem) -> Unit,
) : ListAdapter<AddCustomGroupItem, AddCustomGroupViewHolder>(object : DiffUtil.ItemCallback<AddCustomGroupItem>() {
    /**
     * The same groupId means the same row. Contents then use data-class equality, so a changed
     * isAdded or groupName rebinds the row in place.
     */
    override fun areItemsTheSame(oldItem: AddCustomGroupItem, newItem: AddCustomGroupItem): Boolean = oldItem.groupId == newItem.groupId

    override fun areContentsTheSame(oldItem: AddCustomGroupItem, newItem: AddCustomGroupItem): Boolean = oldItem == newItem
}) {

    // The position is range-checked because a click may come with NO_POSITION (-1) or after the
    // list shrank. For example, position 5 with 3 items is ignored.
    private val onPositionEventListener: (Int) -> Unit = { position ->
        if (position >= 0 && position < itemCount) {
            val item = getItem(position)
            onItemEventListener(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddCustomGroupViewHolder {
        val binding = parent.toViewBinding(ItemAddCustomGroupBinding::inflate)
        return AddCustomGroupViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AddCustomGroupViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item = item, onPositionEventListener = onPositionEventListener)
    }

    // Clearing the callback stops a recycled holder from reporting clicks.
    override fun onViewRecycled(holder: AddCustomGroupViewHolder) {
        holder.recycle()
    }
}
