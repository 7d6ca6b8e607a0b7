/*
 * Post header built from an Article: the author with its community rank, plus the stock tags,
 * which may be null.
 */
package com.privovio.community.variable.forum.post.head

import android.os.Parcelable
import com.privovio.backend2.ocean.service.api.variable.Article
import kotlinx.parcelize.Parcelize

/**
 * 貼文的作者與標記的股票
 */
@Parcelize
data class PostHeader(
    val author: Author,
    val stockTags: List<StockTag>?
) : Parcelable {

    class Builder {
        /**
         * [ranking]：作者在社團中的身分
         */
        fun build(article: Article, ranking: Author.UserRanking = Author.UserRanking.Normal): PostHeader? {
            // Without a resolvable author the header is null, and ForumPost.Builder then returns
            // null too.
            val author = Author.Builder().build(article.authorInfo, ranking) ?: return null
            return PostHeader(author, StockTag.Builder().build(article))
        }
    }
}
