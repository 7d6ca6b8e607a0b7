package com.privovio.superdaytraderk.view.news.list.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.view.news.list.NewsListViewData

/** This is the abstract class of the view holders. */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Callback the list gives each holder. It carries only a click on an article item, passing
     * that article's view data.
     */
    interface ClickAction {
        fun switchToNewsPage(data: NewsListViewData.NewsArticleViewViewData)
    }

    /**
     * It binds the view data.
     *
     * @param data It is the data to be shown.
     * @param clickAction It is used to get callback when click event happens.
     * @param position It is the position of the item.
     */
    abstract fun bindData(data: NewsListViewData, clickAction: ClickAction, position: Int)
}
