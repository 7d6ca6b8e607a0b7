/*
 * Checks that chosen texts are drawn in a colour readable on their background, for a demo member
 * signed in through the launcher against a stub server. Before each test the server's remote
 * config is set to hide ads, and the member is signed in to reach the main screen. Compose screens
 * are driven through their semantics nodes: tap finds a node by text and clicks its nearest
 * clickable ancestor. View screens are driven through findViewById, while waitFor polls until a
 * value appears. next() returns the activity most recently started, so each step picks up the
 * screen the previous click opened.
 */
package com.privovio.superdaytraderk

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.privovio.integration.R as KitR
import com.privovio.superdaytraderk.view.LauncherStart.Companion.views
import com.privovio.superdaytraderk.view.LauncherStart.Companion.waitFor
import com.privovio.superdaytraderk.view.login.Launcher.app
import com.privovio.superdaytraderk.view.login.Launcher.launcherIntent
import com.privovio.superdaytraderk.view.login.Launcher.next
import com.privovio.superdaytraderk.view.login.Launcher.signIn
import com.privovio.superdaytraderk.view.login.Launcher.start
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.community.CommunityHostActivity
import stubserver.StubServer

/**
 * Words in a colour that can be read on their ground, the demo member signed in from the launcher: the user page's
 * typed nickname, the community video page's title.
 */
@RunWith(RobolectricTestRunner::class)
class ReadableTextJobsTest {

    private val server = StubServer()
    private lateinit var main: Activity

    @Before
    fun signInDemo() {
        // The app talks to the stub server started here for all requests.
        app.useServer(server.start())
        // No ad today: the tests go on from the main screen.
        OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl + "firebase/remoteconfig")
                .put("""{"AdVisibility":"0"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        main = signIn(start(launcherIntent()).get(), "demo@example.com", "demo1234").get()
    }

    @After
    fun stop() = server.shutdown()

    private fun nodes(root: View): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return views(root).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun tap(root: View, text: String) {
        // The first argument is the label used when waitFor gives up. A node matches only if its
        // whole joined text equals the wanted text.
        val node = waitFor(text) { nodes(root).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text } == text } }
        // Clicks go to the nearest ancestor that has an OnClick action, because the text node
        // itself may not be clickable.
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun theTypedNicknameIsInThePagesTitleColour() {
        // 機會's avatar opens 其他, whose 進入個人頁 opens the user page; its nickname opens the field.
        waitFor("the avatar") { main.findViewById<View>(R.id.avatar_imageView) }.performClick()
        // The avatar click opens a screen on which 進入個人頁 is tapped, and next() then returns the
        // user page that opens.
        tap(next().get().window.decorView, "進入個人頁")
        val page = next().get()
        tap(page.window.decorView, "示範會員")
        // Looked up again on each call, because the node tree can be rebuilt after input.
        fun field() = waitFor("the nickname field") { nodes(page.window.decorView).firstOrNull { SemanticsActions.SetText in it.config } }
        field().config[SemanticsActions.SetText].action!!(AnnotatedString("當沖新手"))

        // The typed name as the field lays it out (Compose lays out as it draws, which Robolectric doesn't: a layout pass does).
        val layout = waitFor("the typed name") {
            views(page.window.decorView).filterIsInstance<ViewRootForTest>().forEach { it.view.requestLayout() }
            // GetTextLayoutResult fills the list it is given. An empty list means there is no
            // layout yet, so waitFor keeps polling.
            mutableListOf<TextLayoutResult>().also { field().config[SemanticsActions.GetTextLayoutResult].action!!(it) }
                .firstOrNull()?.takeIf { it.layoutInput.text.text == "當沖新手" }
        }
        // Both colours are written as 8-digit hex ARGB, so alpha counts in the comparison and a
        // mismatch reads plainly.
        assertEquals("%08X".format(ContextCompat.getColor(page, R.color.title)), "%08X".format(layout.layoutInput.style.color.toArgb()))
    }

    @Test
    fun theVideoPagesTitleIsOnTheStylesGround() {
        // The community host activity is started on its own rather than reached from the main
        // screen.
        val host = start(Intent(app, CommunityHostActivity::class.java)).get()
        val tabs = waitFor("the tabs") { host.findViewById<TabLayout>(KitR.id.community_main_tabLayout) }
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "影音" }.select()
        val list = waitFor("the videos") { host.findViewById<RecyclerView>(KitR.id.video_post_recyclerView) }
        // RecyclerView only binds rows near what is on screen, so each position is scrolled to and
        // the looper idled before its row is searched for the title.
        waitFor("盤前重點整理") {
            (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idle()
                list.findViewHolderForAdapterPosition(position)?.itemView
                    ?.takeIf { row -> views(row).any { (it as? TextView)?.text == "盤前重點整理" } }
            }
        }.performClick()
        val page = next().get()

        // The title's colour and the colour of the nearest ground drawn behind it.
        val title = page.findViewById<TextView>(KitR.id.toolbar_title_textView)
        // Climbs from the title's parent to the first ancestor with a background, which is the
        // nearest ground drawn behind the title.
        val ground = generateSequence(title.parent as View) { it.parent as? View }.first { it.background != null }.background
        // Expects white text on a black ColorDrawable. The cast fails if that ground is another
        // kind of drawable.
        assertEquals(listOf("FFFFFFFF", "FF000000"), listOf(title.currentTextColor, (ground as ColorDrawable).color).map { "%08X".format(it) })
    }
}
