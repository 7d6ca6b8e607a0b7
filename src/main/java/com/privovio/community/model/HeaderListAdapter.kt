/*
 * Adapts a RecyclerView to show a fixed number of header rows above a list that AsyncListDiffer
 * diffs in the background. The differ reports changes in list positions, and the callback shifts
 * each one by the header count before notifying the adapter. Item lookup and item count apply the
 * same offset the other way. Subclasses create and bind both header and item views.
 */
package com.privovio.community.model

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/**
 * 前面有 [headerCount] 列頁首的 ListAdapter：清單的第 i 筆在第 i + headerCount 列
 */
abstract class HeaderListAdapter<T, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>,
    private val headerCount: Int
) : RecyclerView.Adapter<VH>() {

    /**
     * The custom ListUpdateCallback is what keeps the header rows out of diff notifications.
     * Without it, changes would land on the wrong rows.
     */
    private val differ = AsyncListDiffer(
        object : ListUpdateCallback {
            // Example: with 2 headers, an insert of 3 items at list index 0 is notified at adapter
            // positions 2 to 4, leaving the headers untouched.
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + headerCount, count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + headerCount, count)
            // Both ends of a move are shifted, so a move from list 1 to list 4 with 2 headers
            // becomes 3 to 6.
            override fun onMoved(fromPosition: Int, toPosition: Int) =
                notifyItemMoved(fromPosition + headerCount, toPosition + headerCount)
            override fun onChanged(position: Int, count: Int, payload: Any?) =
                notifyItemRangeChanged(position + headerCount, count, payload)
        },
        AsyncDifferConfig.Builder(diffCallback).build()
    )

    /**
     * Returns the last committed list, which lags behind submitList until diffing finishes.
     */
    val currentList: List<T> get() = differ.currentList

    /**
     * Lets callers convert an adapter position to a list index by subtracting this value.
     */
    fun getHeaderOffset(): Int = headerCount

    /**
     * 第 [position] 列（含頁首）的資料
     */
    fun getItem(position: Int): T = differ.currentList[position - headerCount]

    /**
     * Diffing runs off the main thread, and commitCallback runs once the new list is committed. A
     * null list clears all items but keeps the headers.
     */
    fun submitList(list: List<T>?, commitCallback: Runnable? = null) = differ.submitList(list, commitCallback)

    /**
     * Headers always count, so an empty list still gives headerCount rows.
     */
    override fun getItemCount(): Int = headerCount + differ.currentList.size
}
