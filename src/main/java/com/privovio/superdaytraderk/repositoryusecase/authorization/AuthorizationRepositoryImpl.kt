package com.privovio.superdaytraderk.repositoryusecase.authorization

import com.privovio.backend2.base.extension.createAuthorizationBearer
import com.privovio.backend2.base.model.exception.UnauthorizedException
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor
import kotlinx.coroutines.runBlocking
import okhttp3.Request

/**
 * 會員 token 的處理。
 *
 * Requests that carry a member's bearer token are handled: they are sent with the current token,
 * and an expired token is renewed with the refresh token once for all requests waiting on it.
 * When the renewal is refused (the member signed in on another device) or there is no token any
 * more, [getIsLatest] emits false so the screens can sign the member out.
 *
 * @param identityProviderWebGetter the identity web, looked up when a token is renewed
 */
class AuthorizationRepositoryImpl(
    private val identityProviderWebGetter: () -> IdentityProviderWeb?,
    private val setting: Setting,
    private val preferences: AppPreferences
) : AuthorizationRepository {

    private val isLatest = PublishProcessor.create<Boolean>()

    private val refreshLock = Any()

    override fun getIsLatest(): Flowable<Boolean> = isLatest.onBackpressureLatest().distinctUntilChanged()

    override fun onInterceptRequest(request: Request): Boolean =
        request.header(HEADER_AUTHORIZATION)?.startsWith(BEARER_PREFIX) == true

    override fun newLatestTokenRequest(request: Request): Request {
        val accessToken = setting.accessToken
        if (accessToken.value.isBlank()) {
            isLatest.onNext(false)
            throw UnauthorizedException(message = "No access token: the member is signed out.")
        }
        return request.withAuthorization(accessToken.createAuthorizationBearer())
    }

    override fun newRefreshTokenRequest(request: Request): Request = synchronized(refreshLock) {
        val current = setting.accessToken.createAuthorizationBearer()
        // Another request renewed the token while this one waited: use that token.
        if (request.header(HEADER_AUTHORIZATION) != current) {
            return request.withAuthorization(current)
        }
        val renewed = identityProviderWebGetter()
            ?.let { web -> runBlocking { web.refreshToken() } }
            ?: Result.failure(UnauthorizedException(message = "No identity provider."))
        renewed.fold(
            onSuccess = { accessToken ->
                val bearer = accessToken.createAuthorizationBearer()
                preferences.authToken = bearer
                request.withAuthorization(bearer)
            },
            onFailure = { error ->
                if (error is UnauthorizedException) isLatest.onNext(false)
                request
            }
        )
    }

    private fun Request.withAuthorization(bearer: String): Request =
        newBuilder().header(HEADER_AUTHORIZATION, bearer).build()

    private companion object {
        const val HEADER_AUTHORIZATION = "Authorization"
        const val BEARER_PREFIX = "Bearer "
    }
}
