package com.privovio.backend2.base.model.request

/**
 * 會員登入後取得的 access token，呼叫需授權的 API 時放在 Authorization 標頭。
 */
data class AccessToken(val value: String = "") {
    fun isEmpty(): Boolean = value.isBlank()
}
