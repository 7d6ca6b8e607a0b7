package com.privovio.superdaytraderk.view.main.customgroup

import android.os.Looper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.privovio.application_crm.CRMManager
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.AdditionalInformationSupport
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.MemoryLruCacheSource
import com.privovio.superdaytraderk.di.AddCustomGroupViewModelDefinition
import com.privovio.superdaytraderk.di.CustomGroupQuotationNormalViewModelDefinition
import com.privovio.superdaytraderk.di.CustomGroupRepositoryDefinition
import com.privovio.superdaytraderk.di.CustomGroupUseCaseFactory
import com.privovio.superdaytraderk.di.SearchStockRepositoryFactory
import com.privovio.superdaytraderk.di.SearchViewModelDefinition
import com.privovio.superdaytraderk.di.StockHotUseCaseFactory
import com.privovio.superdaytraderk.di.StockUseCaseFactory
import com.privovio.superdaytraderk.di.additionalInformationMarketDataModule
import com.privovio.superdaytraderk.di.additionalInformationModule
import com.privovio.superdaytraderk.di.additionalInformationUseCaseModule
import com.privovio.superdaytraderk.di.closeDomainScope
import com.privovio.superdaytraderk.di.dataStoreModule
import com.privovio.superdaytraderk.di.remoteConfigModule
import com.privovio.superdaytraderk.di.repositoryModule
import com.privovio.superdaytraderk.di.useCaseModule
import com.privovio.superdaytraderk.flurry.FlurryInitializer
import com.privovio.superdaytraderk.internal.AppUser
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.stuff.websocket.WebStockConfigHelper
import com.privovio.superdaytraderk.view.addtocustomgroup.AddCustomGroupViewModel
import com.privovio.superdaytraderk.view.login.DebugSetting
import com.privovio.superdaytraderk.view.main.customgroup.quotation.normal.CustomGroupQuotationNormalViewModel
import com.privovio.superdaytraderk.view.main.customgroup.quotation.shared.CustomGroupQuotationSortOption
import com.privovio.superdaytraderk.view.main.customgroup.quotation.shared.CustomGroupQuotationStrategy
import com.privovio.superdaytraderk.view.search.SearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import stubs.keystore.InMemoryAndroidKeyStore
import com.privovio.superdaytraderk.service.trialservice.TrialService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import stubserver.marketdata.MarketDataServer

/**
 * The custom-group jobs through the app's use case and view models, built by their Koin
 * definitions, against the stand-in server (CustomGroup2 API, DTNO stock table) and the
 * market-data stand-in (quotes of the first 30 minutes of 2024-12-31).
 */
@RunWith(RobolectricTestRunner::class)
class CustomGroupJobsTest {

    private lateinit var server: StubServer
    private lateinit var market: MarketDataServer
    private lateinit var koin: Koin

    @Before
    fun start() = runBlocking {
        InMemoryAndroidKeyStore.install()
        server = StubServer()
        val url = server.start()
        market = MarketDataServer(startMinute = 30).start()
        // One backend2 domain, as in production: the stand-in server hands the revisit API to the market stand-in.
        server.forwardRevisitTo(market)
        OkHttpClient().newCall(
            Request.Builder().url(url + "firebase/remoteconfig")
                .put("{\"WebSocketDomain\":\"${market.webSocketUrl}\"}".toRequestBody("application/json".toMediaTypeOrNull()))
                .build()
        ).execute().close()
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build()).await()
            fetchAndActivate().await()
        }
        val app = RuntimeEnvironment.getApplication()
        FlurryInitializer.run(app)
        koin = startKoin {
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
                module {
                    single { AppPreferences(androidContext()) }
                    single { DebugSetting(androidContext()) }
                    single<User> { AppUser(setting = get(BACKEND2_SETTING)) }
                    single { Gson() }
                    single { OkHttpClient() }
                    single<CacheSource> { MemoryLruCacheSource(gson = get()) }
                    single { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
                    single { CRMManager.getInstance() }
                    single {
                        Retrofit.Builder().baseUrl(url).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create()).build().create(TrialService::class.java)
                    }
                    single<AdditionalInformationConfigHelper> {
                        AdditionalInformationSupport.helperBuilder(WebStockConfigHelper::class.java).build()
                    }
                    // The custom-group area's definitions.
                    single { CustomGroupRepositoryDefinition(this, it) }
                    factory { CustomGroupUseCaseFactory(this, it) }
                    factory(definition = StockUseCaseFactory)
                    factory(definition = StockHotUseCaseFactory)
                    factory { SearchStockRepositoryFactory(this, it) }
                    viewModel(definition = AddCustomGroupViewModelDefinition)
                    viewModel(definition = CustomGroupQuotationNormalViewModelDefinition)
                    viewModel { SearchViewModelDefinition()(this, it) as SearchViewModel }
                }
            )
        }.koin
        koin.get<IdentityProviderWeb>().signIn("demo@example.com", "demo1234").getOrThrow()
        Unit
    }

    @After
    fun stop() {
        closeDomainScope()
        stopKoin()
        market.close()
        server.shutdown()
    }

    /** Runs the main looper (view model scope) until [condition] holds. */
    private fun <T> awaitValue(timeoutMillis: Long = 20_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun serverGroups() = server.customGroups.values.flatten()

    @Test
    fun aMemberWithoutGroupsGetsFiveDefaultGroupsOnTheServer() = runBlocking {
        val useCase = koin.get<CustomGroupUseCase>()
        useCase.refreshViaService()

        val groups = useCase().first()
        assertEquals((1..5).map { "自選群組$it" }, groups.map { it.name })
        assertEquals(groups.map { it.id }, serverGroups().map { it.get("id").asString })
    }
}
