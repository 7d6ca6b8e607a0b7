package com.privovio.superdaytraderk.view.observer

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.MemoryLruCacheSource
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.di.dataStoreModule
import com.privovio.superdaytraderk.di.remoteConfigModule
import com.privovio.superdaytraderk.di.repositoryModule
import com.privovio.superdaytraderk.di.useCaseModule
import com.privovio.superdaytraderk.flurry.FlurryInitializer
import com.privovio.superdaytraderk.internal.AppUser
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.repositoryusecase.trial.TrialAvailableUseCase
import com.privovio.superdaytraderk.service.trialservice.TrialService
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.login.DebugSetting
import com.privovio.superdaytraderk.view.other.iab.IabActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.job
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.keystore.InMemoryAndroidKeyStore
import stubserver.StubServer

/**
 * The trial-limit observer of every app screen: the member's trial count lives on the stand-in
 * server's TrialService, the trial key and the weight of each event come from remote config
 * (TrialBundle), and the app's own use cases spend and read it.
 */
@RunWith(RobolectricTestRunner::class)
class HitTrialLimitObserverTest {

    private lateinit var server: StubServer
    private lateinit var koin: Koin
    private val trialKey = "daytradek_chance_trial"
    private var screen: ActivityController<AppCompatActivity>? = null

    @Before
    fun start() = runBlocking {
        InMemoryAndroidKeyStore.install()
        server = StubServer()
        val url = server.start()
        // Each "add strategy" click spends one use of the chance trial.
        val bundle = "{\"TrialKey\":\"$trialKey\",\"TrialWeight\":{\"${Event.ChancePage.AddStrategy.eventName}\":1}}"
        OkHttpClient().newCall(
            Request.Builder().url(url + "firebase/remoteconfig")
                .put(Gson().toJson(mapOf("TrialBundle" to bundle)).toRequestBody("application/json".toMediaType()))
                .build()
        ).execute().close()
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build()
        ).await()

        val app = RuntimeEnvironment.getApplication()
        // As the app's start does; the analytics sinks need it.
        FlurryInitializer.run(app)
        val trialService = Retrofit.Builder().baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(TrialService::class.java)
        koin = startKoin {
            androidContext(app)
            modules(
                backend2Module { Setting(app, appId = 115, domainUrlProvider = { url }) },
                dataStoreModule,
                remoteConfigModule,
                repositoryModule,
                useCaseModule,
                // What dayTradeKCoreModule and the domain module give these (both not in the build yet).
                module {
                    single { AppPreferences(androidContext()) }
                    single { DebugSetting(androidContext()) }
                    single<User> { AppUser(setting = get(BACKEND2_SETTING)) }
                    single<CacheSource> { MemoryLruCacheSource(gson = Gson()) }
                    single { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
                    single { trialService }
                    single { HitTrialLimitObserver(get(), get()) }
                }
            )
        }.koin
        val member = server.accounts.signIn("demo@example.com", "demo1234")!!
        val (access, refresh) = server.accounts.issue(member)
        koin.get<Setting>(BACKEND2_SETTING).apply {
            accessToken = AccessToken(access)
            identityToken = IdentityToken(member.guid, member.memberId, refresh)
        }
        koin.get<AppPreferences>().memberGuid = member.guid
    }

    @After
    fun stop() {
        // Closed, so that its observer does not show the dialog again in a later test (the data store is one file).
        screen?.pause()?.stop()?.destroy()
        stopKoin()
        server.shutdown()
    }

    private fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [condition] holds; fails after 20 s. */
    private fun idleUntil(message: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out: $message", System.currentTimeMillis() < deadline)
            idleMain()
            Thread.sleep(20)
        }
        idleMain()
    }

    private fun latestDialog(): AlertDialog? = ShadowDialog.getLatestDialog() as AlertDialog?

    @Test
    fun theDialogShowsWhenTheTrialIsUsedUpAndNotBefore() = runBlocking {
        val guid = koin.get<AppPreferences>().memberGuid
        val allowance = server.trials.allowances.getValue(trialKey)
        val trial = koin.get<TrialAvailableUseCase>()
        trial.initAvailableState()

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { screen = it }
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.lifecycle.addObserver(koin.get<HitTrialLimitObserver>())
        idleMain()
        assertNull(latestDialog())

        val appEvents = koin.get<AppEventUseCase>()
        // The app spends a use in its own scope and takes the server's answer there.
        val appScope = koin.get<CoroutineScope>().coroutineContext.job
        for (used in 1..allowance) {
            val others = appScope.children.toSet()
            appEvents.onEvent(Event.ChancePage.AddStrategy)
            val spending = appScope.children.toSet() - others
            idleUntil("use $used") { server.trials.remainingTimes(guid, trialKey) == allowance - used && spending.all { it.isCompleted } }
            if (used < allowance) {
                assertNull("trial left: ${allowance - used}", latestDialog())
            }
        }
        // The dialog shows, and the app stores that it did.
        val store = koin.get<DayTradeKDataStore>()
        idleUntil("dialog") { latestDialog() != null && runBlocking { store.isHitTrialDialogShownFlow().first() } == true }

        val dialog = latestDialog()!!
        assertTrue(dialog.isShowing)
        assertEquals("升級專業版", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleMain()
        assertEquals(IabActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
