package com.privovio.backend2.base.extension

import com.privovio.backend2.base.model.request.AccessToken

/**
 * Authorization 標頭的值："Bearer <token>"。
 */
fun AccessToken.createAuthorizationBearer(): String = "Bearer $value"
