package com.privovio.superdaytraderk.view.main.pickstock

import android.os.Looper
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.privovio.application_crm.CRMManager
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.AdditionalInformationSupport
import com.privovio.imagebrowser.service.DownloadService
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.MemoryLruCacheSource
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.di.ChanceRepositoryFactory
import com.privovio.superdaytraderk.di.FundId190RepositoryDefinition
import com.privovio.superdaytraderk.di.MainForceBuyRepositoryDefinition
import com.privovio.superdaytraderk.di.PickStockChipMainForceBuyViewModelDefinition
import com.privovio.superdaytraderk.di.PickStockRtBullBigAmplitudeViewModelDefinition
import com.privovio.superdaytraderk.di.PickStockUseCaseDefinition
import com.privovio.superdaytraderk.di.StockUseCaseFactory
import com.privovio.superdaytraderk.di.TradeDateUseCaseFactory
import com.privovio.superdaytraderk.di.additionalInformationMarketDataModule
import com.privovio.superdaytraderk.di.additionalInformationModule
import com.privovio.superdaytraderk.di.additionalInformationUseCaseModule
import com.privovio.superdaytraderk.di.closeDomainScope
import com.privovio.superdaytraderk.di.dataStoreModule
import com.privovio.superdaytraderk.di.domainLifecycleModule
import com.privovio.superdaytraderk.di.remoteConfigModule
import com.privovio.superdaytraderk.di.repositoryModule
import com.privovio.superdaytraderk.di.useCaseModule
import com.privovio.superdaytraderk.flurry.FlurryInitializer
import com.privovio.superdaytraderk.internal.AppUser
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileRepository
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileRepositoryImpl
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.stuff.websocket.WebStockConfigHelper
import com.privovio.superdaytraderk.view.login.DebugSetting
import com.privovio.superdaytraderk.view.main.pickstock.chip.mainforcebuy.PickStockChipMainForceBuyViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.bigamplitude.PickStockRtBullBigAmplitudeViewModel
import com.privovio.superdaytraderk.view.main.pickstock.shared.BasePickStockViewModel
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.MediaType.Companion.toMediaType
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
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.keystore.InMemoryAndroidKeyStore
import stubserver.StubServer
import stubserver.marketdata.MarketDataServer
import stubserver.marketdata.MarketRecords
import stubserver.marketdata.MarketDay
import java.io.File

/**
 * The pick-stock lists (選股), each built by its Koin definitions with the app's modules, against
 * the stand-in server (DTNO tables over stubs/server/data, fund 190 trade dates) and the
 * market-data stand-in (quotes and signals of 2024-12-31, 30 minutes traded). A list is what its
 * view model hands the screen once resumed.
 */
@RunWith(RobolectricTestRunner::class)
class PickStockListsTest {

    private lateinit var stubServer: StubServer
    private lateinit var market: MarketDataServer
    private lateinit var koin: Koin

    @Before
    fun start() {
        InMemoryAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication()
        FlurryInitializer.run(app)
        market = MarketDataServer(startMinute = 30).start()
        stubServer = StubServer()
        val url = stubServer.start()
        // The revisit API of the market data lives on the backend2 domain: pass it to the market stand-in.
        stubServer.forwardRevisitTo(market)
        // The app's own services (fund 190 trade dates, trial) and the market-data WebSocket are
        // reached through the debug server settings.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(app.getString(R.string.debug_setting_enabled), true)
            .putString(app.getString(R.string.server_url_debug), url)
            .putString(app.getString(R.string.websocket_server_url_debug), market.webSocketUrl)
            .commit()
        AppPreferences(app).ralneBexServerTemplate = url
        koin = startKoin {
            androidContext(app)
            modules(
                backend2Module { Setting(app, appId = 115, domainUrlProvider = { url }) },
                dataStoreModule,
                remoteConfigModule,
                domainLifecycleModule,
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
                    single { get<retrofit2.Retrofit>().create(DownloadService::class.java) }
                    single<UserProfileRepository> { UserProfileRepositoryImpl(get(), get(), get()) }
                    single<AdditionalInformationConfigHelper> {
                        AdditionalInformationSupport.helperBuilder(WebStockConfigHelper::class.java).build()
                    }
                },
                // The pick-stock definitions (and the stock, trade-date and chance ones they use).
                module {
                    factory(definition = StockUseCaseFactory)
                    factory(definition = TradeDateUseCaseFactory)
                    factory(definition = FundId190RepositoryDefinition)
                    factory(definition = ChanceRepositoryFactory)
                    factory(definition = PickStockUseCaseDefinition)
                    factory(definition = MainForceBuyRepositoryDefinition)
                    factory(definition = PickStockChipMainForceBuyViewModelDefinition)
                    factory(definition = PickStockRtBullBigAmplitudeViewModelDefinition)
                }
            )
        }.koin
        val member = stubServer.accounts.signIn("demo@example.com", "demo1234")!!
        val (access, refresh) = stubServer.accounts.issue(member)
        koin.get<Setting>(BACKEND2_SETTING).apply {
            accessToken = AccessToken(access)
            identityToken = IdentityToken(member.guid, member.memberId, refresh)
        }
    }

    @After
    fun stop() {
        closeDomainScope()
        stopKoin()
        market.close()
        stubServer.shutdown()
    }

    /** Resumes [viewModel] and runs the main looper until its list meets [predicate]. */
    private fun awaitList(viewModel: BasePickStockViewModel, predicate: (List<PickStockItem>) -> Boolean): List<PickStockItem> {
        viewModel.resume()
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.state.value?.items?.takeIf(predicate)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("list not shown: ${viewModel.state.value}")
    }

    @Test
    fun chipMainForceBuyListsTheStocksWithMainForceBuying() {
        // 主力買超: the chips table's main-force net buying above zero on the last trade date.
        val header = File("stubs/server/data/chips.csv").readLines().first().split(',')
        val rows = File("stubs/server/data/chips.csv").readLines().drop(1).map { it.split(',') }
            .filter { it[header.indexOf("日期")] == "20241231" }
        val column = header.indexOfFirst { it.contains("主力") }
        val expected = rows.filter { it[column].toDouble() > 0 }.map { it[0] }.toSet()
        assertTrue(expected.isNotEmpty())

        val items = awaitList(koin.get<PickStockChipMainForceBuyViewModel>()) { it.isNotEmpty() }

        assertEquals(expected, items.map { it.stockId }.toSet())
    }

    @Test
    fun realtimeBigAmplitudeListReceivesThePushedSignal() {
        val records = MarketRecords(MarketDay(File("stubs/server/data/market"), "20241231"))
        val signal = records.signals.first { it.channel == "9402813" && it.barIndex >= 30 }
        val viewModel = koin.get<PickStockRtBullBigAmplitudeViewModel>()
        val before = records.signals.filter { it.channel == "9402813" && it.barIndex < 30 }.map { it.stockId }.toSet()

        // The signals of the day so far are listed first.
        awaitList(viewModel) { list -> list.map { it.stockId }.toSet() == before }
        val deadline = System.currentTimeMillis() + 15_000
        while (market.subscriptions.none { it.contains(signal.stockId) && it.contains("9402813") }) {
            assertTrue("not subscribed: ${market.subscriptions}", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        market.advance(signal.barIndex - 29)

        val items = awaitList(viewModel) { list -> list.any { it.stockId == signal.stockId } }
        assertEquals(before + signal.stockId, items.map { it.stockId }.toSet())
    }
}
