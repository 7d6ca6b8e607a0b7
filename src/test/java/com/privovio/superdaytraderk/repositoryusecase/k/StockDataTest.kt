package com.privovio.superdaytraderk.repositoryusecase.k

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.AdditionalInformationSupport
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.MemoryLruCacheSource
import com.privovio.publicfeature.stockproperty.usecase.StockCategory
import com.privovio.superdaytraderk.di.BrokerRepositoryDefinition
import com.privovio.superdaytraderk.di.BrokerUseCaseDefinition
import com.privovio.superdaytraderk.di.BuySellProportion142UseCaseDefinition
import com.privovio.superdaytraderk.di.DayKUseCaseFactory
import com.privovio.superdaytraderk.di.FundId142RepositoryDefinition
import com.privovio.superdaytraderk.di.FundId190RepositoryDefinition
import com.privovio.superdaytraderk.di.FundId190UseCaseFactory
import com.privovio.superdaytraderk.di.HistoryDayKRepositoryFactory
import com.privovio.superdaytraderk.di.StockLabelRepositoryFactory
import com.privovio.superdaytraderk.di.StockLabelUseCaseFactory
import com.privovio.superdaytraderk.di.StockUseCaseFactory
import com.privovio.superdaytraderk.di.additionalInformationMarketDataModule
import com.privovio.superdaytraderk.di.additionalInformationModule
import com.privovio.superdaytraderk.di.additionalInformationUseCaseModule
import com.privovio.superdaytraderk.di.closeDomainScope
import com.privovio.superdaytraderk.di.createGson
import com.privovio.superdaytraderk.internal.AppUser
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.repositoryusecase.broker.BrokerUseCase
import com.privovio.superdaytraderk.repositoryusecase.fundid.id142.BuySellProportion142UseCase
import com.privovio.superdaytraderk.repositoryusecase.fundid.id190.FundId190UseCase
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.k.day.DayKUseCase
import com.privovio.superdaytraderk.repositoryusecase.stocklabel.StockLabelUseCase
import com.privovio.superdaytraderk.repositoryusecase.stocklabel.UseCaseStockLabel
import com.privovio.superdaytraderk.service.fundidzip.FundIdZipService
import com.privovio.superdaytraderk.stuff.DayTradeKConfig
import com.privovio.superdaytraderk.stuff.websocket.WebStockConfigHelper
import com.privovio.superdaytraderk.utils.yyyyMMddToMillis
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
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import stubserver.marketdata.MarketDataServer
import java.io.File
import java.util.Calendar

/**
 * The stock page's data jobs (daily K bars, brokers, fund id 142/190, restriction labels) through
 * the app's repositories and use cases, built by their Koin definitions, against the stand-in
 * server (DTNO tables, fund-id zips) and the market-data stand-in (today's tick).
 */
@RunWith(RobolectricTestRunner::class)
class StockDataTest {

    private lateinit var server: StubServer
    private lateinit var market: MarketDataServer
    private lateinit var koin: Koin

    @Before
    fun start() = runBlocking {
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
        koin = startKoin {
            androidContext(app)
            modules(
                backend2Module { Setting(app, appId = 115, domainUrlProvider = { url }) },
                module {
                    single { OkHttpClient() }
                    // The app's Gson (dayTradeKCoreModule's): cached tables keep their NaN columns.
                    single { createGson() }
                    single<CacheSource> { MemoryLruCacheSource(gson = get()) }
                    single<User> { AppUser(setting = get(BACKEND2_SETTING)) }
                    single<AdditionalInformationConfigHelper> {
                        AdditionalInformationSupport.helperBuilder(WebStockConfigHelper::class.java).build()
                    }
                    single<FundIdZipService> {
                        Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create(get()))
                            .client(get()).build().create(FundIdZipService::class.java)
                    }
                    factory(definition = HistoryDayKRepositoryFactory)
                    factory(definition = DayKUseCaseFactory)
                    factory { BrokerRepositoryDefinition(this, it) }
                    factory { BrokerUseCaseDefinition(this, it) }
                    factory(definition = StockUseCaseFactory)
                    factory { FundId142RepositoryDefinition(this, it) }
                    factory { BuySellProportion142UseCaseDefinition(this, it) }
                    factory(definition = FundId190RepositoryDefinition)
                    factory(definition = FundId190UseCaseFactory)
                    factory { StockLabelRepositoryFactory(this, it) }
                    factory { StockLabelUseCaseFactory(this, it) }
                },
                additionalInformationModule,
                additionalInformationMarketDataModule,
                additionalInformationUseCaseModule,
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

    @Test
    fun brokersAreListedByTheirIds() = runBlocking {
        val brokers = koin.get<BrokerUseCase>().getData()
        val csv = File("stubs/server/data/brokers.csv").readLines().drop(1).map { it.split(',') }
        assertEquals(csv.associate { it[0] to it[1] }, brokers.mapValues { it.value.name })
    }

    @Test
    fun fundId142GivesEachBrokersStocksWithTheirBuysOverThePeriod() = runBlocking {
        val dates = server.market.tradeDates.takeLast(5)
        val proportions = koin.get<BuySellProportion142UseCase>().getData(dates.last(), listOf("9800"), 5)

        val trades = server.brokerTrades.trades.filter { it.brokerId == "9800" && it.date in dates }
        val stocks = proportions.getValue("9800")
        assertEquals(trades.map { it.stockId }.toSet(), stocks.map { it.stock.id }.toSet())
        val tsmc = stocks.single { it.stock.id == "2330" }
        assertEquals("台積電", tsmc.stock.name)
        assertEquals(trades.filter { it.stockId == "2330" }.sumOf { it.buy }.toDouble(), tsmc.buyVolume, 0.0)
        assertEquals(trades.filter { it.stockId == "2330" }.sumOf { it.sell }.toDouble(), tsmc.sellVolume, 0.0)
    }

    @Test
    fun restrictionLabelsFollowTheTablesMarks() = runBlocking {
        val labels = koin.get<StockLabelUseCase>()
        // No buy-first mark: no day trading at all.
        assertEquals(UseCaseStockLabel.TradeState.UnTrade, labels.getData("3105")!!.tradeState)
        // Marked for buy-first and exempt from the sell rule: only sell-first day trading is barred.
        assertEquals(UseCaseStockLabel.TradeState.UnSellTrade, labels.getData("2330")!!.tradeState)
        assertEquals(UseCaseStockLabel.MarginState.None, labels.getData("2330")!!.marginState)
    }
}
