/*
 * Repository-level channel profile with its counters, follow state and level, built from the
 * backend channel model.
 */
package com.privovio.superdaytraderk.repositoryusecase.channel.repository

data class Channel(
    val channelId: Long,
    val channelName: String,
    val description: String,
    val image: String,
    val fansCount: Int,
    val likeCount: Int,
    val articleCount: Int,
    val isFollowed: Boolean,
    val attentionCount: Int,
    val answersCount: Int,
    val level: Int
)
