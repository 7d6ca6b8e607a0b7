/*
 * Tells DiffUtil which rows are the same item and which changed content.
 */
package com.privovio.superdaytraderk.view.forum.list

import androidx.recyclerview.widget.DiffUtil

class ForumListItemCallback : DiffUtil.ItemCallback<ForumListItem>() {

    override fun areItemsTheSame(oldItem: ForumListItem, newItem: ForumListItem): Boolean {
        // Rows of different kinds never match, which also makes the cast below safe.
        if (oldItem::class != newItem::class) return false
        return when (oldItem) {
            is ForumListItem.Article -> oldItem.article.articleId == (newItem as ForumListItem.Article).article.articleId
            is ForumListItem.RelatedStock -> oldItem == newItem
        }
    }

    override fun areContentsTheSame(oldItem: ForumListItem, newItem: ForumListItem): Boolean {
        return oldItem == newItem
    }
}
