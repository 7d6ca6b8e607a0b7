/*
 * Plain value carrying an article's id, source URL, channel, content, and like and retweet counts.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase

data class TweetedArticle(
    val articleId: Long,
    val likeCount: Int,
    val sourceUrl: String,
    val channelName: String,
    val content: String,
    val retweetCount: Int
)
