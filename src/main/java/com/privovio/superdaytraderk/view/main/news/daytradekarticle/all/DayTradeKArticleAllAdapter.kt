/*
 * Diffs and displays the three-image rows, choosing a holder per row's view type. All holders
 * share one position callback that turns an adapter position back into its row item and forwards
 * it with the event to onItemEventListener.
 */
package com.privovio.superdaytraderk.view.main.news.daytradekarticle.all

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class DayTradeKArticleAllAdapter(
    /**
     * 事件監聽
     */
    val onItemEventListener: (DayTradeKArticleAllViewEvent, DayTradeKArticleAllItem) -> Unit
) : ListAdapter<DayTradeKArticleAllItem, BaseTrendKArticleAllViewHolder>(
    object : DiffUtil.ItemCallback<DayTradeKArticleAllItem>() {
        override fun areItemsTheSame(oldItem: DayTradeKArticleAllItem, newItem: DayTradeKArticleAllItem): Boolean {
            // Rows count as the same when their first article ids match, including both null. A
            // row whose first article changes is treated as removed and inserted.
            return oldItem.data1?.articleId == newItem.data1?.articleId
        }

        override fun areContentsTheSame(oldItem: DayTradeKArticleAllItem, newItem: DayTradeKArticleAllItem): Boolean {
            // Contents are compared with equals on the whole item, including all three slots and
            // viewType.
            return oldItem == newItem
        }
    }
) {

    private val onPositionEventListener: (Int, DayTradeKArticleAllViewEvent) -> Unit =
        { position, e ->
            if (position >= 0 && position < itemCount) {
                val item = getItem(position)
                onItemEventListener.invoke(e, item)
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTrendKArticleAllViewHolder {
        // Turns the int from getItemViewType back into its type, which then builds the holder.
        return DayTradeKArticleAllViewType.fromInt(viewType).createViewHolder(parent)
    }

    override fun onBindViewHolder(holder: BaseTrendKArticleAllViewHolder, position: Int) {
        holder.bind(
            item = getItem(position),
            onPositionEventListener = onPositionEventListener
        )
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType.value
    }

    override fun onViewRecycled(holder: BaseTrendKArticleAllViewHolder) {
        holder.recycle()
    }

}
