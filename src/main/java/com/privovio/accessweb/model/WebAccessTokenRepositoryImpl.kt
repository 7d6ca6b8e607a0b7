/*
 * Turns a target URL into a web login link: it fetches an access token from CommonWeb, then builds
 * a token-login URL on the configured domain that carries the token and a redirect to the target
 * moved onto that domain.
 */
package com.privovio.accessweb.model

import android.net.Uri
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.common.service.CommonWeb
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 取得可以登入 Web 的 redirect url
 */
internal class WebAccessTokenRepositoryImpl(
    private val setting: Setting,
    private val commonWeb: CommonWeb,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): WebAccessTokenRepository {

    /**
     * 取得 access token
     */
    private suspend fun getAccessToken(): Result<String> {
        val accessTokenResult = commonWeb.getAccessToken()
        return if (accessTokenResult.isSuccess) {
            // A successful fetch with a null token still succeeds, carrying an empty string.
            Result.success(accessTokenResult.getOrThrow().accessToken ?: "")
        } else {
            Result.failure(accessTokenResult.exceptionOrNull()!!)
        }
    }

    /**
     * Work runs on the injected dispatcher, which is Dispatchers.IO unless the constructor is
     * given another.
     */
    override suspend fun getRedirectUrl(targetUrl: String): Result<String> = withContext(dispatcher){
        getAccessToken().map { accessToken ->
            val webUri = Uri.parse(setting.domainUrl)
            val redirectUri = Uri.parse(targetUrl)
            val redirectWebUrl = redirectUri.buildUpon()
                .scheme(webUri.scheme)
                .encodedAuthority(webUri.encodedAuthority)
                .build()
                .toString()

            // Any path in domainUrl is dropped; appendQueryParameter encodes the redirect so its
            // own query stays inside one parameter.
            return@map Uri.Builder()
                .scheme(webUri.scheme)
                .encodedAuthority(webUri.encodedAuthority)
                .path("/datasite/Ashx/AccessTokenLogin/AccessTokenLogin.ashx")
                .appendQueryParameter("action", "login")
                .appendQueryParameter("accesstoken", accessToken)
                .appendQueryParameter("redirect", redirectWebUrl.toString())
                .build()
                .toString()
        }
    }
}
