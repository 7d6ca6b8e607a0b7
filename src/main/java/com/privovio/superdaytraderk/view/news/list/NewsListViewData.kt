/*
 * Models the news list's rows as a sealed hierarchy. Its one shown case carries the display fields
 * for a single article and reports an Int row type taken from NewsDataType.
 */
package com.privovio.superdaytraderk.view.news.list

import java.util.Calendar

sealed class NewsListViewData {
    abstract val type: Int

    data class NewsArticleViewViewData(
        val articleId: Long,
        val title: String,
        val url: String,
        val viewCount: Int,
        val createTime: Calendar,
        val sourceName: String,
        val hasLike: Boolean,
        val likeCount: Int,
        val retweetCount: Int
    ) : NewsListViewData() {
        override val type: Int
            get() = NewsDataType.NEWS_ARTICLE_VIEW_DATA.value

    }
}
