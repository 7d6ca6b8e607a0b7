/*
 * Robolectric tests that start WebViewActivity against a local StubServer and check the first URL
 * its WebView loads, with login required and not. Before each test the application is pointed at
 * the freshly started server, and after each test the server is shut down. loadedUrl builds and
 * sets up the activity, then drives the main looper until the WebView reports a loaded URL or 30
 * seconds pass. The login test signs in through the Koin-provided IdentityProviderWeb first, then
 * expects the page to be wrapped in the token-login address of the configured domain.
 */
package com.privovio.superdaytraderk.view.webview

import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.superdaytraderk.DayTradeKApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    private val server = StubServer()
    /**
     * Read on each use, so it is the application Robolectric built for the running test.
     */
    private val context get() = RuntimeEnvironment.getApplication() as DayTradeKApplication

    @Before
    fun start() = context.useServer(server.start())

    @After
    fun stop() = server.shutdown()

    private fun loadedUrl(needLogin: Boolean): String? {
        val controller = Robolectric.buildActivity(
            WebViewActivity::class.java,
            WebViewActivity.createIntent(context, "https://news.example/a?id=7", needLogin)
        ).setup()
        // The web login is asked for off the main thread; wait for its answer.
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            // Idling the main looper runs what the activity posted to it, such as the load that
            // follows the background login answer; the sleep below gives that background work time
            // between checks.
            shadowOf(Looper.getMainLooper()).idle()
            val url = shadowOf(controller.get().window.decorView.findViewWebView()).lastLoadedUrl
            if (url != null) return url
            Thread.sleep(50)
        }
        // Null after 30 seconds, so the first test fails on assertEquals and the second on
        // assertNotNull.
        return null
    }

    @Test
    fun aPageOpensAsIs() {
        assertEquals("https://news.example/a?id=7", loadedUrl(needLogin = false))
    }

    @Test
    fun aLoginPageOpensThroughTheMembersWebLogin() {
        runBlocking {
            GlobalContext.get().get<IdentityProviderWeb>().signIn("demo@example.com", "demo1234").getOrThrow()
        }

        val loaded = loadedUrl(needLogin = true)
        assertNotNull(loaded)
        val domain = GlobalContext.get().get<Setting>(BACKEND2_SETTING).domainUrl.trimEnd('/')
        val url = Uri.parse(loaded)

        // Only the part before '?' is compared, so the order of the query parameters does not
        // matter; they are checked one by one below.
        assertEquals("$domain/datasite/Ashx/AccessTokenLogin/AccessTokenLogin.ashx", loaded!!.substringBefore('?'))
        assertEquals("login", url.getQueryParameter("action"))
        assertNotNull(url.getQueryParameter("accesstoken")?.takeIf { it.isNotBlank() })
        // The page itself, moved onto the member's server.
        assertEquals("$domain/a?id=7", url.getQueryParameter("redirect"))
    }

    /**
     * Depth-first search: a leaf that is neither WebView nor ViewGroup throws ClassCastException,
     * and a group with no WebView inside makes first() throw NoSuchElementException; runCatching
     * turns both into null for the parent, so only the root call can throw.
     */
    private fun android.view.View.findViewWebView(): WebView =
        if (this is WebView) this
        else (0 until (this as android.view.ViewGroup).childCount).asSequence()
            .mapNotNull { i -> runCatching { getChildAt(i).findViewWebView() }.getOrNull() }
            .first()
}
