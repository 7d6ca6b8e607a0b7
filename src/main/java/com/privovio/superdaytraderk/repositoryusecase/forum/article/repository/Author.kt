/*
 * Article author details; the mappers fill missing source fields with zero, empty or false.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.article.repository

data class Author(
    val channelId: Long,
    val channelName: String,
    val image: String,
    val currentLevel: Int,
    val isFollowing: Boolean
)
