/*
 * Turns the generic ForumListItem bind into an Article bind for view holders that show articles.
 */
package com.privovio.superdaytraderk.view.forum.list.viewholder

import android.view.View
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article
import com.privovio.superdaytraderk.view.forum.list.ForumListItem

abstract class ArticleViewHolder(itemView: View) : ForumListViewHolder(itemView) {
    override fun bind(item: ForumListItem) {
        // This cast throws ClassCastException for non-Article items; after it, item is smart-cast
        // so its article can be read.
        item as ForumListItem.Article
        bind(item.article)
    }

    /**
     * Bind view using [article] object.
     */
    abstract fun bind(article: Article)
}
