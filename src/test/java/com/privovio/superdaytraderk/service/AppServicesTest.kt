package com.privovio.superdaytraderk.service

import com.privovio.superdaytraderk.backendlib.GlobalInstance
import com.privovio.superdaytraderk.backendlib.generaltools.Tools
import com.privovio.superdaytraderk.backendlib.notes.CMNotesService
import com.privovio.superdaytraderk.backendlib.relatedstockfetcher.RelatedStockFetcher
import com.privovio.superdaytraderk.backendlib.relatedstockfetcher.param.GetRelatedStockListParam
import com.privovio.superdaytraderk.service.fundidzip.FundIdZipService
import com.privovio.superdaytraderk.service.fundidzip.getFundId142
import com.privovio.superdaytraderk.service.fundidzip.getFundId190
import com.privovio.superdaytraderk.service.trialservice.TrialService
import com.privovio.superdaytraderk.stuff.DayTradeKConfig
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import okhttp3.OkHttpClient
import java.io.File

/**
 * The app's own services (trial counter, fund-id zip tables, related stocks, notes) against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class AppServicesTest {

    private lateinit var server: StubServer
    private lateinit var retrofit: Retrofit

    @Before
    fun start() {
        server = StubServer()
        retrofit = Retrofit.Builder()
            .baseUrl(server.start())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
    }

    @After
    fun stop() = server.shutdown()

    private fun bearerOf(account: String, password: String): String =
        "Bearer " + server.accounts.issue(server.accounts.signIn(account, password)!!).first

    @Test
    fun trialUsesDecrementTheRemainingTimesTheAppReads() = runBlocking {
        val trialService = retrofit.create(TrialService::class.java)
        val guid = server.accounts.signIn("demo@example.com", "demo1234")!!.guid
        val key = "daytradek_chance_trial"
        val allowance = server.trials.allowances.getValue(key)
        assertEquals(allowance, trialService.getRemainingTimes(guid, key).remainingTimes)

        val answers = List(allowance) { trialService.useTrial(memberToken = guid, roleId = key).hasTrialAuth }
        // Every use but the last leaves the trial open.
        assertEquals(List(allowance - 1) { true } + false, answers)
        assertEquals(0, trialService.getRemainingTimes(guid, key).remainingTimes)
        assertFalse(trialService.useTrial(memberToken = guid, roleId = key).hasTrialAuth)

        // Counted per member.
        val other = server.accounts.signIn("trader@example.com", "trader1234")!!.guid
        assertEquals(allowance, trialService.getRemainingTimes(other, key).remainingTimes)
    }

    @Test
    fun fundIdTablesComeBackThroughTheZipAsTheAppReadsThem() = runBlocking {
        File(DayTradeKConfig.FUND_ID_ZIP_FILE_PATH).apply { deleteRecursively(); mkdirs() }
        val service = retrofit.create(FundIdZipService::class.java)
        val token = bearerOf("demo@example.com", "demo1234")

        assertEquals(server.market.tradeDates.takeLast(3), service.getFundId190(authToken = token, dataCount = 3))

        val dates = server.market.tradeDates.takeLast(5)
        val rows = service.getFundId142(authToken = token, brokerId = "9800", yyyyMMdd = dates.last(), period = 5)
        val trades = server.brokerTrades.trades.filter { it.brokerId == "9800" && it.date in dates }
        assertEquals(trades.map { it.stockId }.toSet(), rows.map { it.stockId }.toSet())
        val tsmc = rows.single { it.stockId == "2330" }
        assertEquals("台積電", tsmc.stockName)
        assertEquals(trades.filter { it.stockId == "2330" }.sumOf { it.buy }.toDouble(), tsmc.buy!!, 0.0)
        assertEquals(tsmc.buy!! - tsmc.sell!!, tsmc.net!!, 0.0)
        // Biggest net buy first.
        assertTrue(rows.zipWithNext().all { (a, b) -> a.net!! >= b.net!! })
    }

    @Test
    fun relatedStocksAreTheOthersMovingMostAlikeBestFirst() {
        val fetcher = retrofit.create(RelatedStockFetcher::class.java)
        val token = bearerOf("demo@example.com", "demo1234")
        val related = fetcher.getRelatedStockList(GetRelatedStockListParam(stockId = "2330", fetchCount = 3), token)
            .blockingGet().relatedStocks
        assertEquals(3, related.size)
        assertTrue(related.none { it.stockId == "2330" })
        assertEquals(server.market.stock(related.first().stockId)!!.name, related.first().stockName)
        assertTrue(related.zipWithNext().all { (a, b) -> a.score >= b.score })
        assertTrue(related.all { it.score in -1.0..1.0 })
    }

    @Test
    fun theBlogsRecentNotesComeBackNewestFirstWithTheirViews() {
        GlobalInstance.init(OkHttpClient())
        val url = server.baseUrl
        fun fetch() = CMNotesService.getNotesByTags(url, Long.MAX_VALUE, Int.MAX_VALUE, 7, "22814", listOf(1067L, 26144L, 38078L), true)

        // Notes older than seven days and notes of other blogs stay out.
        assertEquals(listOf(7304L, 7303L, 7302L, 7301L), fetch().map { it.NoteId })
        assertEquals(listOf(7302L, 7301L), CMNotesService.getNotesByTags(url, 7303L, 2, 7, "22814", listOf(1067L, 26144L), true).map { it.NoteId })

        Tools.getWebRequest(CMNotesService.getNoteContentUrl(url, 7302L))
        assertEquals(1, fetch().single { it.NoteId == 7302L }.ViewCount)
    }
}
