/*
 * Holds one note row for the news note list, and lets DiffUtil match rows by note id and compare
 * their full field values.
 */
package com.privovio.superdaytraderk.view.main.news.note

import androidx.recyclerview.widget.DiffUtil
import java.util.Calendar

data class LayoutNote(
    val noteId: Long = 0,
    val title: String? = null,
    val thumbnailUrl: String? = null,
    val viewCount: Int = 0,
    val author: String? = null,
    val createTime: Calendar? = null,
    val price: Int = 0,
    val isRead: Boolean = false
) {
    /**
     * Derived from price rather than stored: price 0 or below gives false, and price 5 gives true.
     */
    val isVip: Boolean
        get() = price > 0

    class LayoutNoteItemCallback : DiffUtil.ItemCallback<LayoutNote>() {
        override fun areItemsTheSame(
            oldItem: LayoutNote,
            newItem: LayoutNote
        ): Boolean {
            // Rows with the same noteId count as one item, so an edited title updates that row in
            // place instead of re-inserting it.
            return oldItem.noteId == newItem.noteId
        }

        override fun areContentsTheSame(
            oldItem: LayoutNote,
            newItem: LayoutNote
        ): Boolean {
            // Data-class equality compares every constructor field; isVip needs no separate check
            // because it follows from price.
            return oldItem == newItem
        }
    }
}
