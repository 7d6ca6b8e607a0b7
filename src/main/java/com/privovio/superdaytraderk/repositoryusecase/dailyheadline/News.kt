/*
 * Holds one headline article. Every field except articleId has a default, so a News can be built
 * from an id alone.
 */
package com.privovio.superdaytraderk.repositoryusecase.dailyheadline

data class News(
    val articleId: Long,
    val title: String = "",
    val newsTime: Long = 0,
    val url: String = "",
    val viewCount: Int = 0,
    val sourceName: String = "",
    val tags: List<String> = emptyList(),
    val retweetCount: Int = 0,
    val likeCount: Int = 0,
    val hasLiked: Boolean = false
)
