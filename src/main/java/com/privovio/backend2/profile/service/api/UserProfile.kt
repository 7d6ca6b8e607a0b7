/*
 * Holds the member profile read from the self-profile endpoint; every field may be null.
 */
package com.privovio.backend2.profile.service.api

data class UserProfile(
    val memberGuid: String?,
    val memberId: String?,
    val nickname: String?,
    val image: String?,
    val channelId: Long?,
    val cellphone: String?,
    val email: String?
)
