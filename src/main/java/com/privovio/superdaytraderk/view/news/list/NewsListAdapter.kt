/*
 * Shows NewsListViewData items in a RecyclerView, choosing a holder by each item's type code and
 * passing the click callback and position to it on bind. Submitted lists are diffed: items match
 * by class and article ID, and contents match by equality.
 */
package com.privovio.superdaytraderk.view.news.list

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.superdaytraderk.view.news.list.viewholders.BaseViewHolder
import com.privovio.superdaytraderk.view.news.list.viewholders.NewsViewHolder

class NewsListAdapter(private val clickAction: BaseViewHolder.ClickAction)
    : ListAdapter<NewsListViewData, BaseViewHolder>(ItemCallback()) {
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder {
        // Only type 1 has a holder and any other type code throws, so every item's type must be
        // the article type.
        return when (viewType){
            NewsDataType.NEWS_ARTICLE_VIEW_DATA.value -> NewsViewHolder(parent)
            else -> throw IllegalStateException("未知")
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        getItem(position).apply {
            holder.bindData(this, clickAction, position)
        }
    }

    private class ItemCallback : DiffUtil.ItemCallback<NewsListViewData>() {

        override fun areItemsTheSame(oldItem: NewsListViewData, newItem: NewsListViewData): Boolean {
            // 同類別才比較文章 ID
            return when (oldItem::class) {
                newItem::class -> true
                else -> false
            } && when (oldItem) {
                is NewsListViewData.NewsArticleViewViewData -> oldItem.articleId == (newItem as NewsListViewData.NewsArticleViewViewData).articleId
            }
        }

        override fun areContentsTheSame(oldItem: NewsListViewData, newItem: NewsListViewData): Boolean = oldItem == newItem

    }
}
