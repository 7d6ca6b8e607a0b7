/*
 * Shows the editable list of custom groups, picking one of two row layouts per item and turning
 * row events into item callbacks. Rows report events by adapter position. The adapter's position
 * listener range-checks that position and looks up the current item before calling the constructor
 * callback. Each holder gets that listener at bind and loses it when recycled.
 */
package com.privovio.superdaytraderk.view.main.customgroup.edit.group

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.superdaytraderk.databinding.ItemCustomGroupEditGroupBinding
import com.privovio.superdaytraderk.databinding.ItemCustomGroupEditGroupDefaultBinding
import com.privovio.superdaytraderk.ext.toViewBinding
import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupTabItem

class CustomGroupEditGroupAdapter(
    private val onItemEventListener: (event: CustomGroupEditGroupEvent, item: CustomGroupTabItem) -> Unit
) : ListAdapter<CustomGroupTabItem, CustomGroupEditGroupViewHolder>(
    object : DiffUtil.ItemCallback<CustomGroupTabItem>() {
        override fun areItemsTheSame(
            oldItem: CustomGroupTabItem,
            newItem: CustomGroupTabItem
        ): Boolean {
            // Rows match by groupId, so a renamed group is animated as a changed row rather than
            // replaced.
            return oldItem.groupId == newItem.groupId
        }

        override fun areContentsTheSame(
            oldItem: CustomGroupTabItem,
            newItem: CustomGroupTabItem
        ): Boolean {
            // Content change relies on CustomGroupTabItem's own equals.
            return oldItem == newItem
        }
    }
) {

    private companion object {
        /**
         * View types: -1 for the default group, 1 otherwise; onCreateViewHolder treats any value
         * except -1 as normal.
         */
        const val default = -1
        const val normal = 1
    }

    private val onPositionEventListener: (event: CustomGroupEditGroupEvent, position: Int) -> Unit =
        { event: CustomGroupEditGroupEvent, position: Int ->
            if (position >= 0 && position < itemCount) {
                onItemEventListener(
                    event,
                    getItem(position)
                )
            }
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CustomGroupEditGroupViewHolder {
        return if (viewType == default) {
            val binding = parent.toViewBinding(ItemCustomGroupEditGroupDefaultBinding::inflate)
            CustomGroupEditGroupDefaultViewHolder(binding)
        } else {
            val binding = parent.toViewBinding(ItemCustomGroupEditGroupBinding::inflate)
            CustomGroupEditGroupNormalViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: CustomGroupEditGroupViewHolder, position: Int) {
        holder.bind(
            item = getItem(position),
            onPositionEventListener = onPositionEventListener
        )
    }

    override fun getItemViewType(position: Int): Int {
        // Decided per item, so the default group gets its own layout wherever it sits.
        return if (getItem(position).isDefault()) {
            default
        } else {
            normal
        }
    }

    override fun onViewRecycled(holder: CustomGroupEditGroupViewHolder) {
        // Clears the listener so a recycled row cannot dispatch events.
        holder.recycle()
    }
}
