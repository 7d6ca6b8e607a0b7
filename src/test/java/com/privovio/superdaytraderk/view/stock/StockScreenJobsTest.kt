package com.privovio.superdaytraderk.view.stock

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
import com.privovio.superdaytraderk.di.*
import com.privovio.superdaytraderk.flurry.FlurryInitializer
import com.privovio.superdaytraderk.internal.AppUser
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.repositoryusecase.inappreview.InAppReviewRepository
import com.privovio.superdaytraderk.service.fundidzip.FundIdZipService
import com.privovio.superdaytraderk.service.trialservice.TrialService
import com.privovio.superdaytraderk.stuff.DayTradeKConfig
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.stuff.websocket.WebStockConfigHelper
import com.privovio.superdaytraderk.view.addtocustomgroup.AddCustomGroupViewModel
import com.privovio.superdaytraderk.view.login.DebugSetting
import com.privovio.superdaytraderk.view.search.SearchViewModel
import com.privovio.superdaytraderk.view.stock.orderbook.Price
import com.privovio.superdaytraderk.view.stock.orderbook.StockOrderBookViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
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
import stubserver.marketdata.MarketDay
import java.io.File
import java.time.Duration

/**
 * The stock screen's jobs through its view models, built by the app's Koin definitions (stock,
 * order book, search, add to custom group), against the stand-in server and the market-data
 * stand-in (the first 30 minutes of 2024-12-31 traded). The revisit API is reached through the
 * stand-in server, as in production, which hands it on to the market stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StockScreenJobsTest {

    private lateinit var server: StubServer
    private lateinit var market: MarketDataServer
    private lateinit var koin: Koin
    private val day = MarketDay(File("stubs/server/data/market"), "20241231")

    @Before
    fun start() = runBlocking {
        InMemoryAndroidKeyStore.install()
        server = StubServer()
        val url = server.start()
        market = MarketDataServer(startMinute = 30).start()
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
        val retrofit = Retrofit.Builder().baseUrl(url).addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create()).build()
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
                // What the app's core, domain and view-model modules give these (not joined yet).
                module {
                    single { AppPreferences(androidContext()) }
                    single { DebugSetting(androidContext()) }
                    single<User> { AppUser(setting = get(BACKEND2_SETTING)) }
                    single { Gson() }
                    single { OkHttpClient() }
                    single<CacheSource> { MemoryLruCacheSource(gson = get()) }
                    single { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
                    single { CRMManager.getInstance() }
                    single { retrofit.create(TrialService::class.java) }
                    single { retrofit.create(FundIdZipService::class.java) }
                    single<AdditionalInformationConfigHelper> {
                        AdditionalInformationSupport.helperBuilder(WebStockConfigHelper::class.java).build()
                    }
                    single { CustomGroupRepositoryDefinition(this, it) }
                    factory { CustomGroupUseCaseFactory(this, it) }
                    factory(definition = StockUseCaseFactory)
                    factory(definition = StockHotUseCaseFactory)
                    factory { SearchStockRepositoryFactory(this, it) }
                    factory { StockLabelRepositoryFactory(this, it) }
                    factory { StockLabelUseCaseFactory(this, it) }
                    factory { InAppReviewRepository(get(), get(), get()) }
                    single { StockSharedUseCaseFactory(this, it) }
                    factory(definition = FundId190RepositoryDefinition)
                    factory(definition = TradeDateUseCaseFactory)
                    factory(definition = ChanceRepositoryFactory)
                    factory(definition = DealCoreRepositoryFactory)
                    factory(definition = DayTradeHotRepositoryFactory)
                    factory(definition = BigAmplitude5RepositoryFactory)
                    factory(definition = Strong5RepositoryFactory)
                    factory(definition = Strong10RepositoryFactory)
                    factory { BigPositiveKRepositoryFactory(this, it) }
                    factory { VolumeBangRepositoryFactory(this, it) }
                    factory { BollingerStrongRepositoryFactory(this, it) }
                    factory { MonthMARepositoryFactory(this, it) }
                    factory { CrossUpMARepositoryFactory(this, it) }
                    factory { LimitUpOnCloseRepositoryFactory(this, it) }
                    factory { LimitUpOnceRepositoryFactory(this, it) }
                    factory { CrossUp5MARepositoryFactory(this, it) }
                    factory { CrossUp20MARepositoryFactory(this, it) }
                    factory { CrossUp60MARepositoryFactory(this, it) }
                    factory { Weak5RepositoryFactory(this, it) }
                    factory(definition = Weak10RepositoryDefinition)
                    factory(definition = BigNegativeKRepositoryDefinition)
                    factory(definition = BollingerWeakRepositoryDefinition)
                    factory(definition = LimitDownOnCloseRepositoryDefinition)
                    factory(definition = LimitDownOnceRepositoryDefinition)
                    factory(definition = CrossDown5MARepositoryDefinition)
                    factory(definition = CrossDown20MARepositoryDefinition)
                    factory(definition = CrossDown60MARepositoryDefinition)
                    factory { WarrantBuyRepositoryDefinition(this, it) }
                    factory { DealerHedgingRepositoryDefinition(this, it) }
                    factory { DayTradeVolumeRepositoryDefinition(this, it) }
                    factory { MainForceBuyRepositoryDefinition(this, it) }
                    factory { MainForceSellRepositoryDefinition(this, it) }
                    factory(definition = TomorrowTradeBrokerRepositoryDefinition)
                    factory(definition = TomorrowTradeRepositoryDefinition)
                    factory { FundId142RepositoryDefinition(this, it) }
                    factory { BuySellProportion142UseCaseDefinition(this, it) }
                    factory { BrokerRepositoryDefinition(this, it) }
                    factory { BrokerUseCaseDefinition(this, it) }
                    factory { TomorrowTradeUseCaseDefinition(this, it) }
                    factory { StocksSignalsUseCaseFactory(this, it) }
                    // The stock screen's view models, as their definitions build them.
                    factory(definition = StockViewModelDefinition)
                    factory { stockOrderBookViewModelFactory(this, it) }
                    factory { SearchViewModelDefinition()(this, it) as SearchViewModel }
                    factory(definition = AddCustomGroupViewModelDefinition)
                }
            )
        }.koin
        val member = server.accounts.signIn("demo@example.com", "demo1234")!!
        koin.get<IdentityProviderWeb>().signIn("demo@example.com", "demo1234").getOrThrow()
        koin.get<AppPreferences>().memberGuid = member.guid
    }

    @After
    fun stop() {
        closeDomainScope()
        stopKoin()
        market.close()
        server.shutdown()
    }

    /** Runs the main looper (view model scope) until [value] gives a non-null answer. */
    private fun <T> awaitValue(timeoutMillis: Long = 30_000, value: () -> T?): T {
        val end = System.currentTimeMillis() + timeoutMillis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /** Types [query] once and waits for the results the screen shows for it. */
    private fun typeAndWait(viewModel: SearchViewModel, query: String): Pair<String, List<com.privovio.superdaytraderk.internal.Stock>> {
        viewModel.search(query)
        return awaitValue { viewModel.searchResultItemsFlow.value.takeIf { it.first == query } }
    }

    private val lastBar get() = day.bars.getValue("2330")[29]

    @Test
    fun theStockScreenShowsTheStocksNameAndLatestPrice() {
        val viewModel = koin.get<StockViewModel> { parametersOf("2330", StockSignalType.All) }

        val quotation = awaitValue { viewModel.quotationState.value }
        assertEquals("台積電", quotation.stockName)
        assertEquals("2330", quotation.stock.id)
        assertEquals(lastBar.close, quotation.close, 1e-9)
    }

    @Test
    fun theOrderBookShowsTheBestBidAndAskOfTheMarket() {
        val viewModel = koin.get<StockOrderBookViewModel> { parametersOf("2330") }
        viewModel.resume()

        val order = awaitValue { viewModel.bidAskOrderFlow.value.takeIf { it.bidTotalVolume != null } }
        val bestBid = order.bidViewOrder.first().price as Price.Limit
        val bestAsk = order.askViewOrder.first().price as Price.Limit
        assertEquals(lastBar.close, bestBid.price, 1e-9)
        assertEquals(lastBar.close + MarketDay.tick(lastBar.close), bestAsk.price, 1e-9)
        assertEquals(lastBar.volume / 2 + 1, order.bidViewOrder.first().volume!!)
    }

    @Test
    fun searchFindsAStockByCodeAndByName() {
        val viewModel = koin.get<SearchViewModel>()

        val (_, byCode) = typeAndWait(viewModel, "2330")
        assertEquals("台積電", byCode.first().name)
        val (_, byName) = typeAndWait(viewModel, "鴻海")
        assertEquals(listOf("2317"), byName.map { it.id })
    }

    @Test
    fun addToGroupPutsTheStockInTheChosenGroupOnTheServer() = runBlocking {
        val groups = koin.get<CustomGroupUseCase>()
        groups.refreshViaService()
        val chosen = withTimeout(20_000) { groups().first { it.isNotEmpty() } }[1]
        // Opened from the stock screen: no group is preselected.
        val viewModel = koin.get<AddCustomGroupViewModel> { parametersOf("", "2330") }

        val items = awaitValue { viewModel.state.value?.takeIf { it.isNotEmpty() } }
        viewModel.toggle(items.single { it.groupId == chosen.id })
        awaitValue { viewModel.state.value?.takeIf { list -> list.any { it.isAdded } } }
        viewModel.addIn()
        awaitValue { viewModel.finishAddState.value?.takeIf { it } }

        val onServer = server.customGroups.values.flatten().associate { it["id"].asString to it["stocks"].toString() }
        assertEquals(true, onServer.getValue(chosen.id).contains("2330"))
        assertEquals(listOf(chosen.id), onServer.filterValues { it.contains("2330") }.keys.toList())
    }
}
