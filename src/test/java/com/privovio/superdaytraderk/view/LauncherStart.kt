package com.privovio.superdaytraderk.view

import android.app.Activity
import android.app.Dialog
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.google.gson.Gson
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.view.login.WelcomeActivity
import com.privovio.superdaytraderk.view.main.MainActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer
import java.time.Duration

/**
 * The app as a member starts it: the real Application pointed at a running stand-in [server],
 * the launcher WelcomeActivity, the sign-in form it opens and the main screen after it.
 */
internal class LauncherStart(val server: StubServer) {

    val app = RuntimeEnvironment.getApplication() as DayTradeKApplication

    init {
        // The Application starts before the test's server does, so it is pointed at it here.
        app.useServer(server.baseUrl)
    }

    /** Sets remote-config parameters on the stand-in, as the console would. */
    fun putRemoteConfig(vararg values: Pair<String, String>) {
        OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl + "firebase/remoteconfig")
                .put(Gson().toJson(values.toMap()).toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().close()
    }

    /** From the launcher, signs in [account] through the sign-in form; the main screen it opens. */
    fun signIn(account: String, password: String): MainActivity {
        // The launcher's intent, as the manifest names it.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launcher).setup().get()
        waitFor("the intro") { welcome.findViewById<View>(R.id.login_materialBtn) }.performClick()
        val request = shadowOf(welcome).nextStartedActivityForResult.intent
        val login = Robolectric.buildActivity(LoginLibraryMainActivity::class.java, request).setup().get()
        val form = views(login.window.decorView)
        form.filterIsInstance<EditText>().let { (accountField, passwordField) ->
            accountField.setText(account)
            passwordField.setText(password)
        }
        form.filterIsInstance<Button>().first { it.text == "登入" }.performClick()
        waitFor("the sign-in") { login.isFinishing.takeIf { it } }
        shadowOf(welcome).receiveResult(request, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        val main = waitFor("the main screen") { shadowOf(welcome).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, main.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
    }

    /** Opens the activity [from] started last. */
    inline fun <reified A : Activity> open(from: Activity): A {
        val intent = waitFor("${A::class.simpleName} started") { shadowOf(from).nextStartedActivity }
        assertEquals(A::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    companion object {
        /** Runs the main looper until [value] gives a result; fails after [timeoutMs]. */
        fun <T> waitFor(what: String, timeoutMs: Long = 30_000, value: () -> T?): T {
            val deadline = System.currentTimeMillis() + timeoutMs
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                value()?.let { return it }
                if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
                Thread.sleep(20)
            }
        }

        /** A finger's tap at the middle of where [view] lies, reaching whatever is on top there. */
        fun touch(view: View) {
            val rect = Rect().also { view.getGlobalVisibleRect(it) }
            val time = SystemClock.uptimeMillis()
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, rect.exactCenterX(), rect.exactCenterY(), 0))
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        fun views(root: View): List<View> =
            listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }
                ?: emptyList())

        /** The dialogs shown so far whose window shows [text] in a view. */
        fun dialogsShowing(text: String): List<Dialog> = ShadowDialog.getShownDialogs().filter { dialog ->
            dialog.window?.decorView?.let(::views).orEmpty()
                .any { (it as? android.widget.TextView)?.text?.toString() == text }
        }

        /** The texts a Compose window under [root] shows. */
        fun composeTexts(root: View): List<String> = views(root).filterIsInstance<ViewRootForTest>().flatMap {
            fun texts(node: SemanticsNode): List<String> =
                node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } +
                    node.children.flatMap(::texts)
            texts(it.semanticsOwner.unmergedRootSemanticsNode)
        }
    }
}
