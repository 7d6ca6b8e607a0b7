/*
 * Signs in through the real activity chain, started from the launcher intent. Launcher.next builds
 * each activity the app starts. Launcher.returnResult waits for a child to finish and hands its
 * result to the activity that started it. Each test follows the app's own order of activities, and
 * calling these helpers out of order would build the wrong screen or hang until timeout. The
 * outcome is checked on MainActivity's tabs and in AppPreferences.
 */
package com.privovio.superdaytraderk.view.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.login.Launcher.app
import com.privovio.superdaytraderk.view.login.Launcher.fillForm
import com.privovio.superdaytraderk.view.login.Launcher.launcherIntent
import com.privovio.superdaytraderk.view.login.Launcher.next
import com.privovio.superdaytraderk.view.login.Launcher.returnResult
import com.privovio.superdaytraderk.view.login.Launcher.signIn
import com.privovio.superdaytraderk.view.login.Launcher.start
import com.privovio.superdaytraderk.view.login.Launcher.tabs
import com.privovio.superdaytraderk.view.login.Launcher.views
import com.privovio.superdaytraderk.view.login.Launcher.waitFor
import com.privovio.superdaytraderk.view.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * Signing in from the launcher, through the app's Application, the sign-in library's form and
 * the stand-in server's accounts (stubs/server/data/accounts.csv).
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own server, started
     * in start().
     */
    private val server = StubServer()
    /**
     * A getter, so AppPreferences is looked up after the app has started Koin rather than at
     * construction.
     */
    private val preferences get() = GlobalContext.get().get<AppPreferences>()
    /**
     * Compared with tabs() by list equality, so the order of the labels matters too.
     */
    private val fourTabs = listOf("機會", "選股", "自選股", "動態")

    @Before
    fun start() = app.useServer(server.start())

    @After
    fun stop() = server.shutdown()

    /** From [welcome]'s intro: 訪客快速體驗, the guest sign-in, then MainActivity. */
    private fun signInAsGuest(welcome: Activity): Activity {
        // Tapping the guest text starts GuestLoginActivity, which in turn starts another activity.
        waitFor("the intro") { welcome.findViewById<View>(R.id.guest_login_textView) }.performClick()
        val guestLogin = next().get()
        // The inner result goes to GuestLoginActivity first. Only then can it finish and pass its
        // own result back to the welcome page.
        returnResult(guestLogin, next().get())
        returnResult(welcome, guestLogin)
        return next().get()
    }

    @Test
    fun aNewUserSignsInWithAnAccountAndLandsOnTheFourTabs() {
        val welcome = start(launcherIntent()).get()
        // signIn fails unless the activity reached is MainActivity.
        val main = signIn(welcome, "demo@example.com", "demo1234").get()

        assertEquals(fourTabs, tabs(main))
        assertTrue(welcome.isFinishing)
        // The saved guid must be the one the server gives for the same credentials.
        assertEquals(server.accounts.signIn("demo@example.com", "demo1234")!!.guid, preferences.memberGuid)
    }

    @Test
    fun backFromTheFormReturnsToTheIntro() {
        val welcome = start(launcherIntent()).get()
        waitFor("the intro") { welcome.findViewById<View>(R.id.login_materialBtn) }.performClick()
        val form = next().get()
        form.onBackPressed()
        // Back finishes the form, but welcome still needs the result delivered before it can
        // react.
        returnResult(welcome, form)

        // No second form: the intro stays with its buttons.
        shadowOf(Looper.getMainLooper()).idle()
        // Nothing new was started after the cancelled form.
        assertNull(shadowOf(app).nextStartedActivity)
        assertFalse(welcome.isFinishing)
        assertTrue(welcome.findViewById<View>(R.id.login_materialBtn).isShown)
    }

    @Test
    fun aWrongPasswordShowsTheError() {
        val welcome = start(launcherIntent()).get()
        waitFor("the intro") { welcome.findViewById<View>(R.id.login_materialBtn) }.performClick()
        val form = next().get()
        fillForm(form, "demo@example.com", "wrong-password")

        val error = waitFor("the error") {
            // Polls the whole view tree, since the error text belongs to the sign-in library's
            // form.
            views(form.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.startsWith("登入失敗") }
        }
        // The full text is the failure message, so a mismatch shows what was displayed.
        assertTrue(error.text.toString(), error.text.contains("帳號或密碼錯誤"))
        // The form stays open so the user can try again.
        assertFalse(form.isFinishing)
    }

    @Test
    fun aGuestSignsInAndLandsOnTheFourTabs() {
        val main = signInAsGuest(start(launcherIntent()).get())

        assertTrue(main is MainActivity)
        assertEquals(fourTabs, tabs(main))
        assertTrue(preferences.isLoginAsGuest)
    }

    @Test
    fun aSavedMemberIsSignedInAgainAtTheNextStart() {
        // The first run's MainActivity is torn down, while the sign-in stays saved in preferences.
        signIn(start(launcherIntent()).get(), "trader@example.com", "trader1234").pause().stop().destroy()

        // The next start signs the saved member in without the form being filled.
        val welcome = start(launcherIntent()).get()
        // The welcome page starts an activity that signs in by itself, and its result leads on to
        // MainActivity.
        returnResult(welcome, next().get())
        val main = next().get()

        assertTrue(main is MainActivity)
        assertEquals(fourTabs, tabs(main))
        assertEquals(server.accounts.signIn("trader@example.com", "trader1234")!!.guid, preferences.memberGuid)
    }

    @Test
    fun aGuestBindsToAnAccount() {
        // The guest path runs first so that the binding starts from a guest session.
        val main = signInAsGuest(start(launcherIntent()).get())
        // The registration dialogs a guest meets open the binding this way.
        main.startActivity(GuestRegistrationActivity.createIntent(main))
        val registration = next().get()
        // GuestRegistrationActivity starts the bind form right away, and the form takes account
        // credentials.
        val bind = next().get()
        fillForm(bind, "analyst@example.com", "analyst1234")
        returnResult(registration, bind)

        // Back to the welcome page, which signs the bound account in.
        val welcome = next().get()
        // As at a saved start, the welcome page signs the bound account in through another
        // activity's result.
        returnResult(welcome, next().get())
        val bound = next().get()

        assertTrue(bound is MainActivity)
        // The guest flag is cleared and the bound account's guid is saved.
        assertFalse(preferences.isLoginAsGuest)
        assertEquals(server.accounts.signIn("analyst@example.com", "analyst1234")!!.guid, preferences.memberGuid)
    }
}
