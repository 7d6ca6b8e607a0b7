package com.privovio.backend2.base.model.request

/**
 * 身分識別 token：登入者的會員 guid 與會員編號，以及換發 access token 用的 refresh token。
 */
data class IdentityToken(
    val memberGuid: String = "",
    val memberId: String = "",
    val refreshToken: String = ""
)
