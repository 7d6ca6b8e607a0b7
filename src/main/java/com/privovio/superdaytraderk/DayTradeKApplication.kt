package com.privovio.superdaytraderk

import android.app.Application
import androidx.preference.PreferenceManager
import androidx.work.Configuration
import com.appsflyer.AppsFlyerLib
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.privovio.accessweb.di.accessWebViewModule
import com.privovio.android_littleschoollibrary.di.littleSchoolModule
import com.privovio.application_crm.CRMManager
import com.privovio.application_user_behavior.AnalyticsAgent
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.chat.di.chatModules
import com.privovio.community.di.communityModules
import com.privovio.community_white_list.di.communityWhiteListModule
import com.privovio.cunstomgroup.di.customGroupKitModules
import com.privovio.superdaytraderk.backendlib.GlobalInstance
import com.privovio.superdaytraderk.di.additionalInformationMarketDataModule
import com.privovio.superdaytraderk.di.additionalInformationModule
import com.privovio.superdaytraderk.di.additionalInformationUseCaseModule
import com.privovio.superdaytraderk.di.closeDomainScope
import com.privovio.superdaytraderk.di.dataStoreModule
import com.privovio.superdaytraderk.di.dayTradeKCoreModule
import com.privovio.superdaytraderk.di.domainLifecycleModule
import com.privovio.superdaytraderk.di.forumOceanServiceModule
import com.privovio.superdaytraderk.di.remoteConfigModule
import com.privovio.superdaytraderk.di.repositoryModule
import com.privovio.superdaytraderk.di.useCaseModule
import com.privovio.superdaytraderk.di.viewModelModule
import com.privovio.superdaytraderk.flurry.FlurryInitializer
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import stubs.keystore.InMemoryAndroidKeyStore

/**
 * DayTradeK 的 Application：啟動時載入全部 Koin 模組，並初始化分析、客服與遠端設定。
 *
 * The servers are the ones the settings name (the AppPreferences server template, the debug
 * setting, remote config); [useServer] points all of them at one server.
 */
class DayTradeKApplication : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        // EncryptedSharedPreferences (AppPreferences, the pattern lock) needs the AndroidKeyStore
        // provider; where the runtime has none, the in-memory stand-in takes its place.
        InMemoryAndroidKeyStore.install()
        startKoin {
            androidContext(this@DayTradeKApplication)
            modules(
                backend2Module {
                    Setting(androidContext(), appId = 115, domainUrlProvider = { get<AppPreferences>().ralneBexServerTemplate })
                },
                dayTradeKCoreModule,
                // After backend2's module: its domain-scoped BACKEND2_RETROFIT (the app's client, with
                // the sign-in interceptors) takes the place of backend2's own.
                domainLifecycleModule,
                dataStoreModule,
                remoteConfigModule,
                repositoryModule,
                useCaseModule,
                viewModelModule,
                forumOceanServiceModule,
                additionalInformationModule,
                additionalInformationMarketDataModule,
                additionalInformationUseCaseModule,
                accessWebViewModule,
                communityWhiteListModule,
                littleSchoolModule,
            )
            modules(chatModules + communityModules + customGroupKitModules)
        }
        val koin = GlobalContext.get()
        GlobalInstance.init(koin.get<OkHttpClient>())
        FlurryInitializer.run(this)
        AppsFlyerLib.getInstance().init(APPS_FLYER_DEV_KEY, null, this)
        AppsFlyerLib.getInstance().start(this)
        // The user-behavior log needs no set-up beyond its instance; its events come from LogEventUseCase.
        AnalyticsAgent.getInstance()
        val appPreferences = koin.get<AppPreferences>()
        CRMManager.getInstance().init(LIVE_CHAT_URL) { appPreferences.memberPk.toString() }
        // Remote config is fetched where it is read (the app-status gate, the trial, the ads);
        // a debug build asks the server each time.
        FirebaseRemoteConfig.getInstance().setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(if (BuildConfig.DEBUG) 0 else 3600)
                .build()
        )
        // The stand-in server, when one runs before the app starts (system property stub.server.url).
        System.getProperty(STUB_SERVER_URL)?.let(::useServer)
    }

    /**
     * Points the app at the server [url] through its settings: the debug setting (its server and
     * its market-data WebSocket [webSocketUrl]) and the saved server templates.
     * The domain scope is closed, so what it holds is built anew for the server.
     */
    fun useServer(url: String, webSocketUrl: String = url.replaceFirst("http", "ws")) {
        PreferenceManager.getDefaultSharedPreferences(this).edit()
            .putBoolean(getString(R.string.debug_setting_enabled), true)
            .putString(getString(R.string.server_url_debug), url)
            .putString(getString(R.string.websocket_server_url_debug), webSocketUrl)
            .commit()
        GlobalContext.get().get<AppPreferences>().apply {
            ralneBexServerTemplate = url
            vipServerUrl = url
        }
        closeDomainScope()
    }

    /** WorkManager (a notification's click count) starts on demand with the default settings. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    /** Called by a host that ends the process's app (Robolectric at the end of a test). */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }

    private companion object {
        const val APPS_FLYER_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY"
        const val LIVE_CHAT_URL = "https://crm.service.example/livechat"
        const val STUB_SERVER_URL = "stub.server.url"
    }
}
