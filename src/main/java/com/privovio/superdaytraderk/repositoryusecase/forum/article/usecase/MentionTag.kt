/*
 * Use-case copy of a stock tag's key and display name.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase

data class MentionTag(
    val commKey: String,
    val commName: String
)
