/*
 * Runs a real OkHttpClient with CmoneyAuthorizationInterceptor against a MockWebServer. The
 * server's dispatcher answers 200 only when the Authorization header equals "Bearer " plus
 * validToken, and 401 otherwise. The interceptor renews through an AuthorizationRepositoryImpl
 * built on the fake IdentityProviderWeb below, the backend Setting and AppPreferences. Each
 * renewal moves validToken forward and stores it in the Setting, so after one refresh call the
 * server and the client hold the same token.
 */
package com.privovio.superdaytraderk.stuff.interceptor

import com.privovio.backend2.base.model.exception.UnauthorizedException
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.superdaytraderk.repositoryusecase.authorization.AuthorizationRepositoryImpl
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.keystore.InMemoryAndroidKeyStore

/**
 * The server accepts only the token it handed out last; the identity web renews tokens.
 */
@RunWith(RobolectricTestRunner::class)
class CmoneyAuthorizationInterceptorTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    /**
     * The one token the dispatcher accepts. A test changes it to make the client's current token
     * stale.
     */
    private var validToken = "t1"
    /**
     * When false, refreshToken fails with UnauthorizedException instead of issuing a token.
     */
    private var refreshAllowed = true
    /**
     * Counts successful refreshToken calls.
     */
    private var renewals = 0

    private lateinit var setting: Setting
    private lateinit var repository: AuthorizationRepositoryImpl
    private lateinit var client: OkHttpClient

    private val identityWeb = object : IdentityProviderWeb {
        override suspend fun signIn(account: String, password: String) = Result.failure<IdentityToken>(UnsupportedOperationException())
        override suspend fun signInAsGuest() = Result.failure<IdentityToken>(UnsupportedOperationException())
        override suspend fun refreshToken(): Result<AccessToken> {
            if (!refreshAllowed) return Result.failure(UnauthorizedException())
            // Each renewal derives the next token from the count: the first makes renewals 1 and
            // validToken "t2", the second makes "t3".
            renewals++
            validToken = "t${renewals + 1}"
            // The Setting holds the renewed token that refreshToken returns to the repository.
            setting.accessToken = AccessToken(validToken)
            return Result.success(setting.accessToken)
        }
    }

    @Before
    fun setUp() {
        // Installed before AppPreferences is created, so its encrypted storage finds an
        // AndroidKeyStore provider under Robolectric.
        InMemoryAndroidKeyStore.install()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.getHeader("Authorization") == "Bearer $validToken") MockResponse().setBody("ok")
                else MockResponse().setResponseCode(401)
        }
        server.start()
        // The domainUrlProvider points the Setting at the MockWebServer's root URL.
        setting = Setting(context, appId = 115, domainUrlProvider = { server.url("/").toString() })
        setting.accessToken = AccessToken("t1")
        repository = AuthorizationRepositoryImpl({ identityWeb }, setting, AppPreferences(context))
        client = OkHttpClient.Builder().addInterceptor(CmoneyAuthorizationInterceptor(repository)).build()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Sends one request to /api with the given bearer token and returns only the status code; use
     * closes the response.
     */
    private fun call(token: String) = client.newCall(
        Request.Builder().url(server.url("/api")).header("Authorization", "Bearer $token").build()
    ).execute().use { it.code }

    @Test
    fun anExpiredTokenIsRenewedOnceAndTheRequestRetried() {
        // The server no longer takes t1: the interceptor renews it (t2) and retries.
        validToken = "t2"
        // The first attempt with "old" gets a 401, so a 200 here means the interceptor renewed the
        // token and retried.
        assertEquals(200, call("old"))
        assertEquals(1, renewals)
        // The renewed token is also written to AppPreferences.authToken, with its Bearer prefix.
        assertEquals("Bearer t2", AppPreferences(context).authToken)
        // A request still holding the old token goes out with the renewed one.
        assertEquals(200, call("t1"))
        // The second request goes out with t2 and needs no further refresh, so the count stays at
        // 1.
        assertEquals(1, renewals)
    }
}
