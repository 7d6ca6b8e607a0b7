package com.privovio.superdaytraderk.view.other.user

import android.app.Activity
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.privovio.superdaytraderk.R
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/**
 * The user page of the demo member, signed in from the launcher and reached as a member does (機會's
 * avatar, 其他, 進入個人頁), against the stand-in server: a new nickname is saved and the page tells so.
 */
@RunWith(RobolectricTestRunner::class)
class UserActivityTest {

    private val server = StubServer()

    @After
    fun stop() = server.shutdown()

    private fun nodes(page: Activity): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return views(page.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    /** Taps what shows [text]: the node itself or the button around it. */
    private fun tap(page: Activity, text: String) {
        val node = waitFor(text) { nodes(page).firstOrNull { it.text() == text } }
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
    }

    @Test
    fun aNewNicknameIsSavedAndThePageSaysSo() {
        app.useServer(server.start())
        // No ad today: the test goes on from the main screen.
        OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl + "firebase/remoteconfig")
                .put("""{"AdVisibility":"0"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute().close()
        val main = signIn(start(launcherIntent()).get(), "demo@example.com", "demo1234").get()
        // 機會's avatar opens 其他, whose 進入個人頁 opens the user page.
        waitFor("the avatar") { main.findViewById<View>(R.id.avatar_imageView) }.performClick()
        tap(next().get(), "進入個人頁")
        val page = next().get()

        // The nickname opens its field; the new name typed, 儲存.
        tap(page, "示範會員")
        val field = waitFor("the nickname field") { nodes(page).firstOrNull { SemanticsActions.SetText in it.config } }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("當沖新手"))
        tap(page, "儲存")

        waitFor("the message") { nodes(page).firstOrNull { it.text() == "暱稱修改成功" } }
        assertEquals("當沖新手", server.accounts.signIn("demo@example.com", "demo1234")!!.nickname)
    }
}
