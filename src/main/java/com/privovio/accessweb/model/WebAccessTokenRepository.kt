package com.privovio.accessweb.model

/**
 * 取得可以直接以會員身分登入 Web 的網址
 */
interface WebAccessTokenRepository {
    /**
     * @param targetUrl the page to land on after the web login
     * @return the login address that redirects to [targetUrl], or the failure of getting a token
     */
    suspend fun getRedirectUrl(targetUrl: String): Result<String>
}
