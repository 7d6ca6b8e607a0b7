/*
 * Profile fields as returned by the repository layer; the names and types match UserProfile one
 * for one.
 */
package com.privovio.superdaytraderk.repositoryusecase.userprofile

data class RepositoryUserProfile(
    val name: String,
    val avatarImage: String,
    val showAccount: String,
    val channelId: Long,
    val registerTime: String,
    val isGuest: Boolean,
    val hasBindCellphone: Boolean,
    val email: String,
)
