/*
 * Feeds a RecyclerView with ArticleListItem rows, creating each holder from the item's viewType
 * value and diffing rows by id first, then by equality. Every bound holder gets the same inner
 * listener, which checks the reported position and forwards the event, the item at that position,
 * and the position to the optional outer listener. Recycling a holder clears its listener.
 */
package com.privovio.superdaytraderk.view.forum.article

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.superdaytraderk.view.forum.article.viewholder.ArticleEvent
import com.privovio.superdaytraderk.view.forum.article.viewholder.ArticleViewHolder
import com.privovio.superdaytraderk.view.forum.article.viewitem.ArticleListItem
import com.privovio.superdaytraderk.view.forum.article.viewitem.ArticleViewType

/**
 * 文章列表的 adapter
 *
 */
class ArticleAdapter(
    private val articleEventListener: ArticleEventListener? = null
) : ListAdapter<ArticleListItem, ArticleViewHolder>(
    ArticleItemCallback()
) {

    /**
     * ViewHolder 事件監聽
     */
    private val articleViewHolderEventListener =
        object : ArticleViewHolder.ArticleEventListener {
            // The position is the holder's bindingAdapterPosition, which is -1 when the holder is
            // not bound to this adapter. The guard drops that case and any stale index, such as 5
            // on a 3-item list, before getItem would throw.
            override fun onEvent(event: ArticleEvent, position: Int) {
                // 若點擊的位置超出列表，則忽略
                if (position < 0 || position >= itemCount) return

                // 將列表事件進行一次擴散處理
                articleEventListener?.onEvent(event, getItem(position), position)
            }
        }

    /**
     * 文章列表事件監聽
     */
    interface ArticleEventListener {
        fun onEvent(event: ArticleEvent, articleItem: ArticleListItem, position: Int)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
        // The viewType is whatever getItemViewType returned, so fromInt must map back every value
        // that an item's viewType.value can produce.
        return ArticleViewType.fromInt(viewType).createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
        val articleItem = getItem(position)
        // Each holder keeps this shared listener until onViewRecycled clears it.
        holder.bind(articleItem, articleViewHolderEventListener)
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType.value
    }

    /**
     * 文章列表的 RecyclerView 有一個 item 被回收時會觸發，用以釋放 ViewHolder 的資源
     */
    override fun onViewRecycled(holder: ArticleViewHolder) {
        // Once cleared, the holder sends no events until it is bound again.
        holder.recycle()
    }

    private class ArticleItemCallback : DiffUtil.ItemCallback<ArticleListItem>() {

        override fun areItemsTheSame(
            oldItem: ArticleListItem,
            newItem: ArticleListItem
        ): Boolean {
            // Rows with equal ids count as the same row, so DiffUtil updates or moves them instead
            // of removing and re-inserting them.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ArticleListItem,
            newItem: ArticleListItem
        ): Boolean {
            // When this is false for a matching id, DiffUtil reports a change and the row is
            // rebound through onBindViewHolder.
            return oldItem == newItem
        }
    }
}
