package com.privovio.superdaytraderk.view.login

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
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
 * the register, login and guest buttons; remote config's app status gates it: maintenance shows
 * only the blocking dialog, need-update the dialog that opens the store, an announcement shows
 * before the intro; the server signed in to is the one remote config names.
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

    /** Starts the stand-in server with remote config's AppConfig set to [appConfig] (no debug setting). */
    private fun remoteConfig(appConfig: String) {
        val url = server.start()
        OkHttpClient().newCall(
            Request.Builder().url(url + "firebase/remoteconfig")
                .put(JSONObject().put("AppConfig", appConfig).toString().toRequestBody("application/json".toMediaTypeOrNull()))
                .build()
        ).execute().close()
    }

    private fun dialogMessage(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()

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
        remoteConfig("""{"isInMaintain": true, "announcement": "系統維護中，預計 10:00 恢復"}""")
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java, launcher())
            .setup().get()

        val dialog = waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }
        assertNotNull("no dialog", dialog)
        assertTrue(dialog!!.isShowing)
        assertEquals("系統維護中，預計 10:00 恢復", dialogMessage(dialog))
        assertEquals(null, activity.findViewById<View>(R.id.guest_login_textView))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun needUpdateShowsOnlyTheUpdateDialog() {
        remoteConfig("""{"minVersionCode": ${Int.MAX_VALUE}}""")
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java, launcher()).setup().get()

        val dialog = waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }!!
        assertEquals("請上網更新App版本", dialogMessage(dialog))
        assertEquals(null, activity.findViewById<View>(R.id.guest_login_textView))
        assertEquals("結束", dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun anAnnouncementShowsBeforeTheIntro() {
        remoteConfig("""{"announcement": "12/31 提早於 13:00 收盤"}""")
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java, launcher()).setup().get()

        val dialog = waitFor { ShadowDialog.getLatestDialog() as AlertDialog? }!!
        assertEquals("12/31 提早於 13:00 收盤", dialogMessage(dialog))
        assertEquals(null, activity.findViewById<View>(R.id.guest_login_textView))
        // The app is available: past the announcement comes the intro.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertNotNull("the intro is not shown", waitFor { activity.findViewById<View>(R.id.login_materialBtn) })
    }

    @Test
    fun withNoDebugSettingTheSignInReachesTheServerRemoteConfigNames() {
        // Remote config's ServerDomain is the stand-in's own address (stubs/server/data/remoteconfig.json).
        server.start()
        val main = Launcher.signIn(Launcher.start(launcher()).get(), "demo@example.com", "demo1234").get()
        assertEquals(listOf("機會", "選股", "自選股", "動態"), Launcher.tabs(main))
    }
}
