/*
 * RecyclerView list adapter for the add-stock dialog. Each row shows one group's name and a
 * checkbox that mirrors AddStockEntry.isChecked, tinted from ItemAddStockStyle. A tap does not
 * change the list; it hands the listener a copy of the entry with the check flipped, and the row
 * only changes on screen once a new list holding that entry is submitted. EntryDiff then compares
 * the lists by id and by whole value to rebind only the changed rows.
 */
package com.privovio.cunstomgroup.view.addstock

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privovio.cunstomgroup.view.addstock.style.ItemAddStockStyle
import com.privovio.integration.databinding.CustomGroupItemAddStockChooseBinding

/** 該被加入股票的群組與勾選框；點一列就換成相反的勾選，交給 [setOnItemClick] 的回呼。 */
class AddStockAdapter(
    private val itemStyle: ItemAddStockStyle
) : ListAdapter<AddStockEntry, AddStockAdapter.ViewHolder>(EntryDiff) {

    /**
     * The default is a no-op, so taps that happen before setOnItemClick is called are ignored
     * instead of failing.
     */
    private var onItemClick: (View, Int, AddStockEntry) -> Unit = { _, _, _ -> }

    /**
     * Replaces any earlier listener, so only the most recently set one receives clicks.
     */
    fun setOnItemClick(listener: (view: View, position: Int, newAddStock: AddStockEntry) -> Unit) {
        onItemClick = listener
    }

    class ViewHolder(val binding: CustomGroupItemAddStockChooseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CustomGroupItemAddStockChooseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = getItem(position)
        val context = holder.itemView.context
        holder.binding.nameTextView.text = entry.name
        holder.binding.nameTextView.setTextColor(ContextCompat.getColor(context, itemStyle.groupNameTextColor))
        holder.binding.chooseCheckBox.buttonTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, itemStyle.checkedColor))
        holder.binding.chooseCheckBox.isChecked = entry.isChecked
        // The row toggles the box, so the box itself takes no clicks.
        holder.binding.chooseCheckBox.isClickable = false
        /**
         * The position is read at click time, because the row may have moved since it was bound.
         * It is RecyclerView.NO_POSITION (-1) while the row is being removed.
         */
        holder.itemView.setOnClickListener {
            onItemClick(it, holder.bindingAdapterPosition, entry.copy(isChecked = !entry.isChecked))
        }
    }

    private object EntryDiff : DiffUtil.ItemCallback<AddStockEntry>() {
        /**
         * The same id means the same group row, so a changed check or name is treated as an update
         * rather than a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: AddStockEntry, newItem: AddStockEntry) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: AddStockEntry, newItem: AddStockEntry) = oldItem == newItem
    }
}
