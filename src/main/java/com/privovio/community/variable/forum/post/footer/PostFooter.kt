/*
 * Like and reply counts plus the viewer's like and bookmark flags, read from an Article.
 */
package com.privovio.community.variable.forum.post.footer

import android.os.Parcelable
import com.privovio.backend2.ocean.service.api.variable.Article
import kotlinx.parcelize.Parcelize

/**
 * 貼文的讚數、回覆數，以及自己是否按讚、回覆過、收藏
 */
@Parcelize
data class PostFooter(
    val likeCount: Int,
    val replyCount: Int,
    val likeIsHighlight: Boolean,
    val replyIsHighlight: Boolean,
    val isBookmark: Boolean
) : Parcelable {

    class Builder {
        /**
         * Missing counts become 0 and missing flags false; replyIsHighlight is always false
         * because the article is not read for it.
         */
        fun build(article: Article): PostFooter = PostFooter(
            likeCount = article.likeCount ?: 0,
            replyCount = article.replyCount ?: 0,
            likeIsHighlight = article.isLiked ?: false,
            replyIsHighlight = false,
            isBookmark = article.isCollected ?: false
        )
    }
}
