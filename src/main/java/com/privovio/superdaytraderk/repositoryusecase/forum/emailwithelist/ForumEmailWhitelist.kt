/*
 * Gson-mapped holder for a "whitelist" JSON array of strings, empty by default.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.emailwithelist

import com.google.gson.annotations.SerializedName

data class ForumEmailWhitelist(
    @SerializedName("whitelist")
    val whitelist: List<String> = emptyList()
)
