package com.privovio.superdaytraderk.repositoryusecase.k

import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.di.closeDomainScope
import com.privovio.superdaytraderk.repositoryusecase.broker.BrokerUseCase
import com.privovio.superdaytraderk.repositoryusecase.fundid.id142.BuySellProportion142UseCase
import com.privovio.superdaytraderk.repositoryusecase.stocklabel.StockLabelUseCase
import com.privovio.superdaytraderk.repositoryusecase.stocklabel.UseCaseStockLabel
import com.privovio.superdaytraderk.stuff.DayTradeKConfig
import java.io.File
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
import stubserver.StubServer
import stubserver.marketdata.MarketDataServer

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
        market = MarketDataServer(startMinute = 30).start()
        // One backend2 domain, as in production: the stand-in server hands the revisit API to the market stand-in.
        server.forwardRevisitTo(market)
        // The debug setting points the app at the stand-in server and the market's WebSocket.
        (RuntimeEnvironment.getApplication() as DayTradeKApplication).useServer(server.start(), market.webSocketUrl)
        File(DayTradeKConfig.FUND_ID_ZIP_FILE_PATH).apply { deleteRecursively(); mkdirs() }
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
