package com.privovio.superdaytraderk.view.observer

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.di.dataStoreModule
import com.privovio.superdaytraderk.di.dayTradeKCoreModule
import com.privovio.superdaytraderk.di.remoteConfigModule
import com.privovio.superdaytraderk.di.repositoryModule
import com.privovio.superdaytraderk.di.useCaseModule
import com.privovio.superdaytraderk.flurry.FlurryInitializer
import com.privovio.superdaytraderk.service.trialservice.TrialService
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
 * The forced-logout dialog: a request with the member's token passes; after the member signs in
 * on another device, the same request's token renewal is refused and the screen shows 連線階段已過期.
 */
@RunWith(RobolectricTestRunner::class)
class DuplicateLoginObserverTest {

    private lateinit var server: StubServer

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    @Test
    fun signingInElsewhereShowsTheForcedLogoutDialog() {
        InMemoryAndroidKeyStore.install()
        server = StubServer()
        val url = server.start()
        val app = RuntimeEnvironment.getApplication()
        FlurryInitializer.run(app)
        val koin = startKoin {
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
        }.koin
        val member = server.accounts.signIn("demo@example.com", "demo1234")!!
        val (access, refresh) = server.accounts.issue(member)
        koin.get<Setting>(BACKEND2_SETTING).apply {
            accessToken = AccessToken(access)
            identityToken = IdentityToken(member.guid, member.memberId, refresh)
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.lifecycle.addObserver(koin.get<DuplicateLoginObserver>())
        val client = koin.get<OkHttpClient>()
        fun call() = client.newCall(Request.Builder().url(url + "Profile/api/me").header("Authorization", "Bearer $access").build()).execute().use { it.code }
        assertEquals(200, call())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())

        // The member signs in on another device: this device's tokens are replaced.
        server.accounts.issue(member)
        call()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("確定", dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).text.toString())
    }
}
