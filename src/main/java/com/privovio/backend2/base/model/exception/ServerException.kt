package com.privovio.backend2.base.model.exception

/**
 * 伺服器回應的錯誤，帶著伺服器的錯誤碼與訊息。
 */
open class ServerException(
    val code: Int,
    message: String?
) : Exception(message)
