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
import com.privovio.superdaytraderk.di.CDPRepositoryFactory
import com.privovio.superdaytraderk.di.CustomGroupEditGroupViewModelDefinition
import com.privovio.superdaytraderk.di.CustomGroupRealtimeNormalViewModelDefinition
import com.privovio.superdaytraderk.di.CustomGroupRepositoryDefinition
import com.privovio.superdaytraderk.di.CustomGroupSignalUseCaseDefinition
import com.privovio.superdaytraderk.di.CustomGroupUseCaseFactory
import com.privovio.superdaytraderk.di.CustomGroupWrapperViewModelDefinition
import com.privovio.superdaytraderk.di.FundId190RepositoryDefinition
import com.privovio.superdaytraderk.di.HistoryDayKRepositoryFactory
import com.privovio.superdaytraderk.di.StockUseCaseFactory
import com.privovio.superdaytraderk.di.TradeDateUseCaseFactory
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
import com.privovio.superdaytraderk.service.fundidzip.FundIdZipService
import com.privovio.superdaytraderk.service.trialservice.TrialService
import com.privovio.superdaytraderk.stuff.DayTradeKConfig
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.stuff.websocket.WebStockConfigHelper
import com.privovio.superdaytraderk.view.login.DebugSetting
import com.privovio.superdaytraderk.view.main.customgroup.edit.group.CustomGroupEditGroupViewModel
import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupTabItem
import com.privovio.superdaytraderk.view.main.customgroup.realtime.normal.CustomGroupRealtimeNormalViewModel
import com.privovio.superdaytraderk.view.main.customgroup.wrapper.CustomGroupWrapperViewModel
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
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubs.keystore.InMemoryAndroidKeyStore
import stubserver.StubServer
import stubserver.marketdata.MarketDataServer
import java.io.File
import java.time.Duration

/**
 * The 自選股 tab's jobs through its view models, built by their Koin definitions, against the
 * stand-in server (CustomGroup2 API, DTNO tables) and the market-data stand-in (quotes of the
 * first 30 minutes of 2024-12-31).
 */
@RunWith(RobolectricTestRunner::class)
class CustomGroupTabTest {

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
        File(DayTradeKConfig.FUND_ID_ZIP_FILE_PATH).apply { deleteRecursively(); mkdirs() }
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
                    single<FundIdZipService> {
                        Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create(get()))
                            .client(get()).build().create(FundIdZipService::class.java)
                    }
                    // The custom-group tab's definitions and the market data they use.
                    single { CustomGroupRepositoryDefinition(this, it) }
                    factory { CustomGroupUseCaseFactory(this, it) }
                    factory(definition = StockUseCaseFactory)
                    factory(definition = TradeDateUseCaseFactory)
                    factory(definition = FundId190RepositoryDefinition)
                    factory(definition = HistoryDayKRepositoryFactory)
                    factory(definition = CDPRepositoryFactory)
                    factory(definition = CustomGroupSignalUseCaseDefinition)
                    viewModel(definition = CustomGroupWrapperViewModelDefinition)
                    viewModel(definition = CustomGroupEditGroupViewModelDefinition)
                    viewModel(definition = CustomGroupRealtimeNormalViewModelDefinition)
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

    /** Runs the main looper (view model scope) until [value] gives non-null. */
    private fun <T> awaitValue(timeoutMillis: Long = 30_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun serverGroups() = server.customGroups.values.flatten()

    /** The close of [stockId] at the last of the 30 traded minutes, from the market stand-in's data. */
    private fun lastClose(stockId: String): Double =
        File("stubs/server/data/market/minute-20241231.csv").readLines().drop(1).map { it.split(',') }
            .filter { it[0] == stockId && it[1] < "09:30" }.maxBy { it[1] }[5].toDouble()

    @Test
    fun theTabListsTheMembersGroupsAndAGroupsStocksWithTheirQuotes() = runBlocking {
        val useCase = koin.get<CustomGroupUseCase>()
        useCase.refreshViaService()
        val group = useCase().first().first()
        useCase.updateContent(group.id, listOf("2330", "2317"))

        // The tabs: the default ones, then the member's groups from the server, in order.
        val wrapper = koin.get<CustomGroupWrapperViewModel>()
        val tabs = awaitValue { wrapper._stateFlow.value?.items?.takeIf { it.size > CustomGroupTabItem.defaults.size } }
        assertEquals(
            CustomGroupTabItem.defaults.map { it.groupName } + serverGroups().map { it["name"].asString },
            tabs.map { it.groupName }
        )

        // The group's realtime page: one row per stock of the group, in its order, with its quote.
        val page = koin.get<CustomGroupRealtimeNormalViewModel> { parametersOf(group.id) }
        page.resume()
        val rows = awaitValue { page.state.value.takeIf { rows -> rows.isNotEmpty() && rows.all { it.price.isFinite() } } }
        assertEquals(listOf("2330", "2317"), rows.map { it.stockId })
        assertEquals(listOf(lastClose("2330"), lastClose("2317")), rows.map { it.price })
    }

    @Test
    fun theEditScreenCreatesRenamesAndDeletesAGroupOnTheServer() = runBlocking {
        koin.get<CustomGroupUseCase>().refreshViaService()
        val edit = koin.get<CustomGroupEditGroupViewModel>()

        edit.create("長線")
        val created = awaitValue { serverGroups().firstOrNull { it["name"].asString == "長線" } }
        val id = created["id"].asString

        edit.rename(id, "波段")
        awaitValue { serverGroups().firstOrNull { it["id"].asString == id && it["name"].asString == "波段" } }

        edit.delete(id)
        awaitValue { Unit.takeIf { serverGroups().none { it["id"].asString == id } } }
        assertEquals(5, serverGroups().size)
    }
}
