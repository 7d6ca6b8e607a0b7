package com.privovio.backend2.base.model.exception

/**
 * 伺服器拒絕此次的授權（HTTP 401：token 錯誤、過期或在別處登入）。
 */
class UnauthorizedException(
    val code: Int = 401,
    message: String? = null
) : Exception(message)
