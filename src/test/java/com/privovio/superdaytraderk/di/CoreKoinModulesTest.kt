package com.privovio.superdaytraderk.di

import com.google.gson.Gson
import com.privovio.application_crm.CRMManager
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.AdditionalInformationSupport
import com.privovio.imagebrowser.service.DownloadService
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.MemoryLruCacheSource
import com.privovio.superdaytraderk.flurry.FlurryInitializer
import com.privovio.superdaytraderk.internal.AppUser
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileRepository
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileRepositoryImpl
import com.privovio.superdaytraderk.service.trialservice.TrialService
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.stuff.websocket.WebStockConfigHelper
import com.privovio.superdaytraderk.view.login.DebugSetting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import stubserver.StubServer
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.keystore.InMemoryAndroidKeyStore

/**
 * A Koin check of useCaseModule and repositoryModule, and of dayTradeKCoreModule: every definition
 * they declare resolves against the modules that provide their dependencies.
 */
@RunWith(RobolectricTestRunner::class)
class CoreKoinModulesTest {

    @After
    fun stop() = stopKoin()

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionOfTheUseCaseAndRepositoryModulesResolves() {
        InMemoryAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        FlurryInitializer.run(app)
        val url = "http://127.0.0.1:9/"
        val retrofit = Retrofit.Builder().baseUrl(url)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build()
        val koin = startKoin {
            androidContext(app)
            modules(
                backend2Module { Setting(app, appId = 115, domainUrlProvider = { url }) },
                dataStoreModule,
                remoteConfigModule,
                additionalInformationModule,
                additionalInformationMarketDataModule,
                additionalInformationUseCaseModule,
                repositoryModule,
                useCaseModule,
                // What dayTradeKCoreModule, the domain module and the app's network module give these (not in the build yet).
                module {
                    single { AppPreferences(androidContext()) }
                    single { DebugSetting(androidContext()) }
                    single<User> { AppUser(setting = get(BACKEND2_SETTING)) }
                    single { Gson() }
                    single { okhttp3.OkHttpClient() }
                    single<CacheSource> { MemoryLruCacheSource(gson = get()) }
                    single { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
                    single { CRMManager.getInstance() }
                    single { retrofit.create(DownloadService::class.java) }
                    single { retrofit.create(TrialService::class.java) }
                    single<UserProfileRepository> { UserProfileRepositoryImpl(get(), get(), get()) }
                    single<AdditionalInformationConfigHelper> {
                        AdditionalInformationSupport.helperBuilder(WebStockConfigHelper::class.java).build()
                    }
                }
            )
        }.koin

        // The definitions the two modules declare, read from a Koin that holds only them.
        val definitions = koinApplication { modules(useCaseModule, repositoryModule) }.koin
            .instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        // 15 use cases and the four qualified chart use cases; 3 repositories.
        assertEquals(19 + 3, definitions.size)
        val failures = definitions.mapNotNull { definition ->
            runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }
                .exceptionOrNull()?.let { "${definition.primaryType.simpleName} ${definition.qualifier ?: ""}: $it" }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyDefinitionOfTheCoreModuleResolves() {
        InMemoryAndroidKeyStore.install()
        val server = StubServer()
        val url = server.start()
        try {
            val app = RuntimeEnvironment.getApplication()
            FlurryInitializer.run(app)
            val koin = startKoin {
                androidContext(app)
                modules(
                    backend2Module { Setting(app, appId = 115, domainUrlProvider = { url }) },
                    dataStoreModule, remoteConfigModule, repositoryModule, useCaseModule, dayTradeKCoreModule,
                    // The domain module's root Retrofit and TrialService (not in the build yet).
                    module {
                        single {
                            Retrofit.Builder().baseUrl(url).client(get()).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .addConverterFactory(GsonConverterFactory.create(get<Gson>())).build()
                        }
                        single { get<Retrofit>().create(TrialService::class.java) }
                    }
                )
            }.koin
            val definitions = koinApplication { modules(dayTradeKCoreModule) }.koin
                .instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            assertEquals(21, definitions.size)
            val failures = definitions.mapNotNull { d ->
                runCatching { koin.get<Any>(d.primaryType, d.qualifier) }.exceptionOrNull()
                    ?.let { "${d.primaryType.simpleName} ${d.qualifier ?: ""}: $it" }
            }
            assertTrue(failures.joinToString("\n"), failures.isEmpty())
        } finally {
            server.shutdown()
        }
    }
}
