package com.privovio.superdaytraderk.stuff.interceptor

import com.privovio.superdaytraderk.repositoryusecase.authorization.AuthorizationRepository
import java.net.HttpURLConnection
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 登入 token 的處理：the repository picks the requests it handles; those are sent with the
 * latest token (it throws when the member logged in elsewhere), and an expired token (HTTP 401)
 * is refreshed and the request sent once more.
 */
class CmoneyAuthorizationInterceptor(
    private val authorizationRepository: AuthorizationRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (!authorizationRepository.onInterceptRequest(request)) {
            return chain.proceed(request)
        }
        val latestRequest = authorizationRepository.newLatestTokenRequest(request)
        val response = chain.proceed(latestRequest)
        if (response.code != HttpURLConnection.HTTP_UNAUTHORIZED) {
            return response
        }
        response.close()
        return chain.proceed(authorizationRepository.newRefreshTokenRequest(latestRequest))
    }
}
