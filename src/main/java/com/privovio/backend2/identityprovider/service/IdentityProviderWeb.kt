/*
 * Gets member tokens from one form-encoded token endpoint, where grant_type selects password,
 * guest or refresh flow. IdentityProviderWebImpl calls it for each flow, and on success save
 * stores the identity token and access token in Setting. A refresh reads the refresh token that a
 * previous sign-in saved, so it only works after a sign-in. A failed request leaves Setting
 * unchanged, because map runs only on success.
 */
package com.privovio.backend2.identityprovider.service

import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.web.BaseWeb
import com.privovio.backend2.identityprovider.service.api.TokenResponse
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface IdentityProviderService {
    @FormUrlEncoded
    @POST("identity/api/token")
    suspend fun getToken(
        @Field("grant_type") grantType: String,
        @Field("account") account: String? = null,
        @Field("password") password: String? = null,
        @Field("refresh_token") refreshToken: String? = null,
        @Field("app_id") appId: Int
    ): Response<TokenResponse>
}

/**
 * 會員身分：登入取得 token、以 refresh token 換發 access token。成功時 token 寫入 [Setting]。
 */
interface IdentityProviderWeb {
    /**
     * 以帳號密碼登入
     */
    suspend fun signIn(account: String, password: String): Result<IdentityToken>

    /**
     * 以訪客身分登入
     */
    suspend fun signInAsGuest(): Result<IdentityToken>

    /**
     * 以 refresh token 換發新的 access token
     */
    suspend fun refreshToken(): Result<AccessToken>
}

class IdentityProviderWebImpl(
    setting: Setting,
    private val service: IdentityProviderService
) : BaseWeb(setting), IdentityProviderWeb {

    override suspend fun signIn(account: String, password: String): Result<IdentityToken> =
        request {
            // The password grant uses the account credentials and this app's id from Setting.
            service.getToken(grantType = "password", account = account, password = password, appId = setting.appId)
        }.map { save(it) }

    override suspend fun signInAsGuest(): Result<IdentityToken> =
        request { service.getToken(grantType = "guest", appId = setting.appId) }.map { save(it) }

    /**
     * The lambda ignores the Authorization value that request passes in. The token form carries
     * the refresh token instead.
     */
    override suspend fun refreshToken(): Result<AccessToken> =
        request {
            service.getToken(
                grantType = "refresh_token",
                refreshToken = setting.identityToken.refreshToken,
                appId = setting.appId
            )
        }.map { save(it); setting.accessToken }

    /**
     * Turns a token reply into Setting state and returns the identity part to signIn and
     * signInAsGuest.
     */
    private fun save(response: TokenResponse): IdentityToken {
        // orEmpty turns any missing field into an empty string, so Setting never receives a null.
        val identityToken = IdentityToken(
            memberGuid = response.memberGuid.orEmpty(),
            memberId = response.memberId.orEmpty(),
            refreshToken = response.refreshToken.orEmpty()
        )
        // The identity token is written before the access token, and both are written before the
        // method returns.
        setting.identityToken = identityToken
        setting.accessToken = AccessToken(response.accessToken.orEmpty())
        return identityToken
    }
}
