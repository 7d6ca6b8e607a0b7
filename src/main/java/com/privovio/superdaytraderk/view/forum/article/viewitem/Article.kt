/*
 * Adds the author, creation time, text, images, like state and author level that an article row
 * exposes on top of its list identity.
 */
package com.privovio.superdaytraderk.view.forum.article.viewitem

/**
 * Article
 */
interface Article : ArticleListItem {
    val articleId: Long
    val authorChannelId: Long
    val authorName: String
    val authorImage: String
    val createTime: Long
    val content: String
    val contentImage: List<String>
    val likeCount: Int
    val isLiked: Boolean
    val authorLevel: Int
    val isFromUser: Boolean
}
