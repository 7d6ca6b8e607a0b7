package com.privovio.superdaytraderk.view.main.customgroup

import android.os.Looper
import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.datastore.customchoice.CustomChoiceDataStore
import com.privovio.superdaytraderk.datastore.customchoice.DataStoreCustomChoice
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.view.main.customgroup.realtime.choice.CustomGroupRealtimeChoiceViewModel
import java.io.File
import com.privovio.superdaytraderk.di.closeDomainScope
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.view.login.Launcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import stubserver.StubServer
import stubserver.marketdata.MarketDataServer
import stubserver.marketdata.MarketDay
import stubserver.marketdata.MarketRecords

/**
 * The custom-group jobs through the app's use case and view models, as the app's Koin
 * modules build them, against the stand-in server (CustomGroup2 API, DTNO stock table) and the
 * market-data stand-in (quotes of the first 30 minutes of 2024-12-31).
 */
@RunWith(RobolectricTestRunner::class)
class CustomGroupJobsTest {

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
        // The debug setting points the app at the stand-in server and the market stand-in's WebSocket.
        (RuntimeEnvironment.getApplication() as DayTradeKApplication).useServer(url, market.webSocketUrl)
        koin = GlobalContext.get()
        koin.get<IdentityProviderWeb>().signIn("demo@example.com", "demo1234").getOrThrow()
        Unit
    }

    @After
    fun stop() {
        closeDomainScope()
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
        Launcher.offMain { useCase.refreshViaService() }

        val groups = useCase().first()
        assertEquals((1..5).map { "自選群組$it" }, groups.map { it.name })
        assertEquals(groups.map { it.id }, serverGroups().map { it.get("id").asString })
    }

    @Test
    fun theChoicePagesRowsShowTheSignalsChosenInTheSettings() = runBlocking {
        // The settings keep the chosen signals by key: here 創低 only.
        koin.get<DayTradeKDataStore>().setCustomGroupSignalKeys(listOf(UseCaseStockSignal.RecordLow.key))
        listOf("2330", "2317").forEachIndexed { i, id -> koin.get<CustomChoiceDataStore>().add(DataStoreCustomChoice(id, i + 1L, i + 1L)) }
        val lows = MarketRecords(MarketDay(File("stubs/server/data/market"), "20241231")).signals
            .filter { it.barIndex < 30 && it.channel == UseCaseStockSignal.RecordLow.channel }.map { it.stockId }.toSet()
        assertEquals(true, lows.isNotEmpty())

        val page = koin.get<CustomGroupRealtimeChoiceViewModel>()
        page.resume()
        val rows = awaitValue { page.state.value?.takeIf { rows -> rows.size == 2 && rows.any { it.useCaseSignal != null } } }
        assertEquals(rows.map { if (it.stockId in lows) UseCaseStockSignal.RecordLow else null }, rows.map { it.useCaseSignal })
    }
}
