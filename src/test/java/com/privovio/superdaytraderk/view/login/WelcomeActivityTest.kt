package com.privovio.superdaytraderk.view.login

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.di.dataStoreModule
import com.privovio.superdaytraderk.di.dayTradeKCoreModule
import com.privovio.superdaytraderk.di.remoteConfigModule
import com.privovio.superdaytraderk.di.repositoryModule
import com.privovio.superdaytraderk.di.useCaseModule
import com.privovio.superdaytraderk.flurry.FlurryInitializer
import com.privovio.superdaytraderk.service.trialservice.TrialService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.keystore.InMemoryAndroidKeyStore
import stubserver.StubServer

/**
 * The launcher: with no saved sign-in it shows the intro with the register, login and guest
 * buttons; when remote config's app status says maintenance it shows only the blocking dialog.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {

    private val server = StubServer()
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var url: String

    @Before
    fun start() {
        InMemoryAndroidKeyStore.install()
        url = server.start()
        FlurryInitializer.run(app)
        startKoin {
            androidContext(app)
            modules(
                backend2Module { Setting(app, appId = 115, domainUrlProvider = { url }) },
                dataStoreModule, remoteConfigModule, repositoryModule, useCaseModule, dayTradeKCoreModule,
                module {
                    single {
                        Retrofit.Builder().baseUrl(url).client(get()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create(get<Gson>())).build()
                    }
                    single { get<Retrofit>().create(TrialService::class.java) }
                }
            )
        }
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun <T> waitFor(block: () -> T?): T? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            block()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun withNoSavedSignInTheIntroShowsRegisterLoginAndGuest() {
        // The debug setting points the app at the stand-in server.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(app.getString(R.string.debug_setting_enabled), true)
            .putString(app.getString(R.string.server_url_debug), url)
            .commit()
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java, WelcomeActivity.createIntent(app, null))
            .setup().get()

        val guest = waitFor { activity.findViewById<TextView>(R.id.guest_login_textView) }
        assertNotNull("the intro is not shown", guest)
        assertEquals("訪客快速體驗", guest!!.text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.register_materialBtn).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.login_materialBtn).visibility)
        assertEquals(url, com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences(app).ralneBexServerTemplate)

        // The guest button signs in through GuestLoginActivity.
        guest.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(GuestLoginActivity::class.java.name, started.intent.component?.className)
    }

    @Test
    fun maintenanceInRemoteConfigShowsOnlyTheBlockingDialog() {
        server.remoteConfig["AppConfig"] = """{"isInMaintain": true, "announcement": "系統維護中，預計 10:00 恢復"}"""
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java, WelcomeActivity.createIntent(app, null))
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
