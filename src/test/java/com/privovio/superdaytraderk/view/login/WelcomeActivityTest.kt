package com.privovio.superdaytraderk.view.login

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * The launcher, run through the app's Application: with no saved sign-in it shows the intro with
 * the register, login and guest buttons; when remote config's app status says maintenance it
 * shows only the blocking dialog.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    private val server = StubServer()
    private val app get() = RuntimeEnvironment.getApplication() as DayTradeKApplication

    @After
    fun stop() = server.shutdown()

    /** The launcher's intent, as the manifest names it. */
    private fun launcher() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    private fun <T> waitFor(block: () -> T?): T? {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            block()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun withNoSavedSignInTheIntroShowsRegisterLoginAndGuest() {
        // The debug setting points the app at the stand-in server.
        app.useServer(server.start())
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java, launcher())
            .setup().get()

        val guest = waitFor { activity.findViewById<TextView>(R.id.guest_login_textView) }
        assertNotNull("the intro is not shown", guest)
        assertEquals("訪客快速體驗", guest!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.register_materialBtn).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.login_materialBtn).visibility)

        // The guest button signs in through GuestLoginActivity.
        guest.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GuestLoginActivity::class.java.name, started.intent.component?.className)
    }

    @Test
    fun maintenanceInRemoteConfigShowsOnlyTheBlockingDialog() {
        // No debug setting: the app asks remote config (the stand-in's) for its status.
        server.start()
        server.remoteConfig["AppConfig"] = """{"isInMaintain": true, "announcement": "系統維護中，預計 10:00 恢復"}"""
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java, launcher())
            .setup().get()

        val dialog = waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }
        assertNotNull("no dialog", dialog)
        assertTrue(dialog!!.isShowing)
        assertEquals("系統維護中，預計 10:00 恢復", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(null, activity.findViewById<View>(R.id.guest_login_textView))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
