/*
 * Describes the article that a retweet embeds, with its counts, source link, channel and text;
 * EMPTY is built lazily on first access.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.article.repository

data class TweetedArticle(
    val articleId: Long,
    val likeCount: Int,
    val sourceUrl: String,
    val channelName: String,
    val content: String,
    val retweetCount: Int
) {
    companion object {
        val EMPTY by lazy { TweetedArticle(0, 0, "", "", "", 0) }
    }
}
