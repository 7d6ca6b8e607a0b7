/*
 * Holds a stock tag's key and display name at the repository layer.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.article.repository

data class MentionTag(
    val commKey: String,
    val commName: String
)
