/*
 * Access token for web sign-in and its lifetime, both nullable.
 */
package com.privovio.backend2.common.service.api.getaccesstoken

data class GetAccessTokenResponse(
    val accessToken: String?,
    val expiresIn: Long?
)
