/*
 * Drives deep links through the launcher and checks where the app lands after the sign-in: a
 * MainActivity tab and its inner page, or a separate WebViewActivity. For each test, @Before
 * starts a fresh StubServer, points the app at it and turns the ad off; @After shuts the server
 * down. A test builds the link intent, starts it, signs in, and then takes the next activity
 * Robolectric recorded as started. For a tab link, that is MainActivity's own redirect intent,
 * which must be passed back with newIntent before the views move. For a screen link, it is the
 * screen itself.
 */
package com.privovio.superdaytraderk.view.main

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.firebase.cloudmessaging.RedirectActivity
import com.privovio.superdaytraderk.view.login.Launcher.app
import com.privovio.superdaytraderk.view.login.Launcher.next
import com.privovio.superdaytraderk.view.login.Launcher.signIn
import com.privovio.superdaytraderk.view.login.Launcher.start
import com.privovio.superdaytraderk.view.login.Launcher.views
import com.privovio.superdaytraderk.view.login.Launcher.waitFor
import com.privovio.superdaytraderk.view.login.WelcomeActivity
import com.privovio.superdaytraderk.view.main.customgroup.CustomGroupFragment
import com.privovio.superdaytraderk.view.webview.WebViewActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * A deep link given to the launcher: after the sign-in MainActivity opens the link's tab (through
 * its own redirect intent) or its screen.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityIntentsTest {

    private val server = StubServer()

    @Before
    fun start() {
        // start() must run before useServer, which takes the address start() returns. Both must
        // run before any activity starts, so the screens below talk to this server.
        app.useServer(server.start())
        // No ad today: these tests follow the link, which the day's ad would open ahead of.
        OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl + "firebase/remoteconfig")
                .put("""{"AdVisibility":"0"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
    }

    @After
    fun stop() = server.shutdown()

    private fun link(query: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/landing?$query"), app, WelcomeActivity::class.java)

    @Test
    fun aDeepLinkOpensItsTabAndPage() {
        // 自選股 (linkType 6), its 報價 page (tab 2)
        val main = signIn(start(link("linkType=6&tab=2")).get(), "demo@example.com", "demo1234")

        // MainActivity hands the link's redirect intent to itself (singleTop: a new intent).
        val redirect = waitFor("the redirect intent") { shadowOf(app).nextStartedActivity }
        // Robolectric only records started intents, so the redirect goes nowhere until newIntent
        // hands it to the running MainActivity.
        assertEquals(MainActivity::class.java.name, redirect.component?.className)
        main.newIntent(redirect)

        // takeIf yields null until the pager reaches the link's tab=2, so waitFor keeps polling.
        waitFor("the 自選股 tab") { main.get().findViewById<ViewPager2>(R.id.viewPager2).takeIf { it.currentItem == 2 } }
        assertEquals("自選股", main.get().findViewById<TabLayout>(R.id.tabLayout).let { it.getTabAt(it.selectedTabPosition)!!.text })
        // The lookup starts from the CustomGroupFragment's view, so it finds that fragment's inner
        // tabLayout rather than the main screen's tabLayout, which shares the id.
        val page = waitFor("the 報價 page") {
            (main.get() as MainActivity).supportFragmentManager.fragments.filterIsInstance<CustomGroupFragment>().firstOrNull()?.view
                ?.findViewById<TabLayout>(R.id.tabLayout)?.let { it.getTabAt(it.selectedTabPosition)?.text?.toString() }
                ?.takeIf { it == "報價" }
        }
        assertEquals("報價", page)
    }

    @Test
    fun anAppLinkOpensTheAppThroughTheManifest() {
        // The landing address of the app's links, 動態 (linkType 8) on its 今日頭條 page (tab 3)
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.landing-site.example/landing/app?linkType=8&tab=3"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // resolveActivity with no flags matches the intent against the manifest's intent filters,
        // as it would for a browser's BROWSABLE view.
        val target = app.packageManager.resolveActivity(view, 0)!!.activityInfo
        assertEquals(RedirectActivity::class.java.name, target.name)
        // setClassName turns the intent into an explicit one for the resolved RedirectActivity,
        // which start then launches.
        start(view.setClassName(app, target.name))
        val main = signIn(next().get(), "demo@example.com", "demo1234")

        main.newIntent(waitFor("the redirect intent") { shadowOf(app).nextStartedActivity })
        waitFor("the 動態 tab") { main.get().findViewById<ViewPager2>(R.id.viewPager2).takeIf { it.currentItem == 3 } }
        val page = waitFor("the 今日頭條 page") {
            main.get().findViewById<TabLayout>(R.id.news_tabLayout)?.let { it.getTabAt(it.selectedTabPosition)?.text?.toString() }
                ?.takeIf { it == "今日頭條" }
        }
        assertEquals("今日頭條", page)
    }

    @Test
    fun aDeepLinkOpensItsScreen() {
        // A web page (linkType 1)
        val page = "https://www.app.example/event/2025?from=link"
        // Uri.encode keeps the page's own ?, = and & inside the url parameter. Without it,
        // from=link would become a parameter of the landing address.
        signIn(start(link("linkType=1&url=" + Uri.encode(page))).get(), "demo@example.com", "demo1234")

        val screen = next().get()
        assertTrue(screen is WebViewActivity)
        assertEquals(page, waitFor("the page") {
            // The shadow WebView records the last URL loaded. It must equal the unencoded page, so
            // the url parameter is decoded on its way in.
            views(screen.window.decorView).filterIsInstance<WebView>().firstOrNull()?.let { shadowOf(it).lastLoadedUrl }
        })
    }
}
