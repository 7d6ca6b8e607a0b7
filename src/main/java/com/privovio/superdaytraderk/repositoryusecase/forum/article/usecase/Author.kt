/*
 * Carries the display details and follow flag of an article's author.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase

data class Author(
    val channelId: Long,
    val channelName: String,
    val image: String,
    val currentLevel: Int,
    val isFollowing: Boolean
)
