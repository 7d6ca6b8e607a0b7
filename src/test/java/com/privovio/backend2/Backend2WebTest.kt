/*
 * Runs the backend2 web clients against a local StubServer. Each test starts the server and builds
 * a fresh Koin application from backend2Module, with a Setting whose domain URL points at that
 * server. Clients such as OceanWeb and IdentityProviderWeb are then taken from that Koin. Every
 * client in it reads the same Setting, so a sign-in changes the token that all later calls send.
 * Tests also overwrite setting.accessToken directly to send a chosen token. start runs before each
 * test body and stop shuts the server down after it.
 */
package com.privovio.backend2

import com.privovio.accessweb.model.WebAccessTokenRepositoryImpl
import com.privovio.backend2.base.di.BACKEND2_GSON
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.extension.getMappingColumnList
import com.privovio.backend2.base.extension.getMappingInstance
import com.privovio.backend2.base.model.exception.ServerException
import com.privovio.backend2.base.model.exception.UnauthorizedException
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.backend2.customgroup2.service.CustomGroup2Web
import com.privovio.backend2.customgroup2.service.api.data.DocMarketType
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.backend2.ocean.service.api.variable.ArticleNeedInfo
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.privovio.superdaytraderk.repositoryusecase.cdp.ResponseCDP
import com.privovio.superdaytraderk.repositoryusecase.k.day.history.ResponseHistoryDayK
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/**
 * The backend2 clients, built by their Koin module, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class Backend2WebTest {

    private lateinit var server: StubServer
    private lateinit var koin: Koin

    /**
     * Looked up on each access rather than stored, so it always names the Setting registered under
     * BACKEND2_SETTING in the current test's Koin; reading it before start throws because koin is
     * lateinit.
     */
    private val setting get() = koin.get<Setting>(BACKEND2_SETTING)

    @Before
    fun start() {
        server = StubServer()
        // start returns the server's base URL; the lambda below captures it so every request the
        // clients build goes to this server.
        val url = server.start()
        // koinApplication builds an isolated Koin instead of starting the global one, so each test
        // gets its own clients and Setting with no tokens left over from another test.
        koin = koinApplication {
            modules(backend2Module { Setting(RuntimeEnvironment.getApplication(), appId = 115, domainUrlProvider = { url }) })
        }.koin
    }

    @After
    fun stop() = server.shutdown()

    /**
     * Signs in through the real client and throws if the call failed; the tests rely on a
     * successful sign-in leaving the new tokens in setting for later calls.
     */
    private fun signIn(account: String, password: String) = runBlocking {
        koin.get<IdentityProviderWeb>().signIn(account, password).getOrThrow()
    }

    @Test
    fun aWrongTokenIsRefusedWithUnauthorizedException() = runBlocking {
        val ocean = koin.get<OceanWeb>()
        // A token the server never issued; the call must come back as a failed Result holding
        // UnauthorizedException.
        setting.accessToken = AccessToken("not-a-token")
        assertTrue(ocean.getBlackList().exceptionOrNull() is UnauthorizedException)

        signIn("demo@example.com", "demo1234")
        assertTrue(ocean.getBlackList().isSuccess)

        // A sign-in elsewhere replaces the member's tokens; the old one is refused from then on.
        val oldToken = setting.accessToken
        signIn("demo@example.com", "demo1234")
        // Puts back the token from the first sign-in, so this call goes out with a token the
        // second sign-in has replaced.
        setting.accessToken = oldToken
        assertTrue(ocean.getBlackList().exceptionOrNull() is UnauthorizedException)
    }

    @Test
    fun aDeletedArticleIsAServerExceptionWithTheCodeTheCallersCheck() = runBlocking {
        val ocean = koin.get<OceanWeb>()
        // The article whose author channel is 1002; the steps below show the demo member cannot
        // delete it and the trader member can.
        val article = server.ocean.articles.values.first { it.authorChannelId == 1002L }

        signIn("demo@example.com", "demo1234")
        // For a member who may not delete, the call itself succeeds but its body reports isSuccess
        // false; the !! fails the test if that field is missing.
        assertFalse(ocean.deleteArticle(article.id).getOrThrow().isSuccess!!)

        signIn("trader@example.com", "trader1234")
        assertTrue(ocean.deleteArticle(article.id).getOrThrow().isSuccess!!)
        val error = ocean.getSingleArticle(article.id, ArticleNeedInfo()).exceptionOrNull()
        // A read after deletion fails with a ServerException carrying StubServer.ARTICLE_DELETED;
        // any other error type fails the cast.
        assertEquals(StubServer.ARTICLE_DELETED, (error as ServerException).code)
    }

    @Test
    fun theWebSignInLinkWorksOnceAndGoesOnToThePageAsked() = runBlocking {
        signIn("demo@example.com", "demo1234")
        // getRedirectUrl builds, from the signed-in Setting, a link that signs a browser in and
        // then goes on to the page given.
        val link = WebAccessTokenRepositoryImpl(setting, koin.get<CommonWeb>())
            .getRedirectUrl("https://www.example.com/member/profile?tab=2").getOrThrow()
        // Redirects are not followed, so the 302 status and its Location header can be read
        // directly.
        val client = OkHttpClient.Builder().followRedirects(false).build()
        fun open() = client.newCall(Request.Builder().url(link).build()).execute().use { it.code to it.header("Location") }

        // The first use redirects to the asked path and query rebased onto the server's base URL;
        // the second use of the same link gets 401, so the link works once.
        assertEquals(302 to "${server.baseUrl}member/profile?tab=2", open())
        assertEquals(401, open().first)
    }
}
