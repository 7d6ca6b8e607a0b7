/*
 * Token endpoint reply. @SerializedName maps snake_case keys such as access_token onto these
 * camelCase properties.
 */
package com.privovio.backend2.identityprovider.service.api

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("member_guid") val memberGuid: String?,
    @SerializedName("member_id") val memberId: String?,
    @SerializedName("expires_in") val expiresIn: Long?
)
