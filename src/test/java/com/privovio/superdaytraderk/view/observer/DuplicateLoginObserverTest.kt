package com.privovio.superdaytraderk.view.observer

import android.content.DialogInterface
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.privovio.loginlibrary.view.base.LoginLibraryMainActivity
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.view.LauncherStart
import com.privovio.superdaytraderk.view.LauncherStart.Companion.dialogsShowing
import com.privovio.superdaytraderk.view.LauncherStart.Companion.views
import com.privovio.superdaytraderk.view.LauncherStart.Companion.waitFor
import com.privovio.superdaytraderk.view.login.WelcomeActivity
import com.privovio.superdaytraderk.view.main.MainActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * A member signed in on this device signs in on another one: the next request of the main screen
 * is refused, the screen (BaseActivity's DuplicateLoginObserver) shows 連線階段已過期, and its
 * button signs out back to the welcome page, which asks for the sign-in again.
 */
@RunWith(RobolectricTestRunner::class)
class DuplicateLoginObserverTest {

    private val server = StubServer().also { it.start() }

    @After
    fun stop() = server.shutdown()

    @Test
    fun signingInElsewhereForcesTheLogoutBackToTheWelcomePage() {
        val start = LauncherStart(server)
        val main = start.signIn("demo@example.com", "demo1234")
        waitFor("the tabs") { main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)?.takeIf { it.tabCount == 4 } }

        // Another device signs in to the same account.
        OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl + "identity/api/token").post(
                FormBody.Builder().add("grant_type", "password").add("account", "demo@example.com").add("password", "demo1234").build()
            ).build()
        ).execute().use { assertEquals(200, it.code) }
        // The member opens the 自選股 tab, whose groups the app asks the server for.
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()

        val dialog = waitFor("the forced-logout dialog") { dialogsShowing("連線階段已過期").firstOrNull { it.isShowing } } as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        val welcome = start.open<WelcomeActivity>(main)
        assertTrue(main.isFinishing)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, welcome.intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The saved sign-in is forgotten: the welcome page opens the sign-in form with no account.
        val signIn = waitFor("the sign-in form") { shadowOf(welcome).nextStartedActivityForResult }.intent
        assertEquals(LoginLibraryMainActivity::class.java.name, signIn.component?.className)
        val form = Robolectric.buildActivity(LoginLibraryMainActivity::class.java, signIn).setup().get()
        assertEquals("", views(form.window.decorView).filterIsInstance<EditText>().first().text.toString())

        // Signed in again, the member uses the app with no 連線階段已過期 left over.
        views(form.window.decorView).filterIsInstance<EditText>().let { (account, password) ->
            account.setText("demo@example.com")
            password.setText("demo1234")
        }
        views(form.window.decorView).filterIsInstance<Button>().first { it.text == "登入" }.performClick()
        waitFor("the sign-in") { form.isFinishing.takeIf { it } }
        shadowOf(welcome).receiveResult(signIn, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        val again = start.open<MainActivity>(welcome)
        again.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        waitFor("the 自選股 groups") { views(again.window.decorView).firstOrNull { (it as? TextView)?.text == "自選群組1" } }
        assertTrue(dialogsShowing("連線階段已過期").none { it.isShowing })
    }
}
