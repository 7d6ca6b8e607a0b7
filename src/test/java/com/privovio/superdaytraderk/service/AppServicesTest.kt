package com.privovio.superdaytraderk.service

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
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import java.io.File

/**
 * The app's own Retrofit services (trial counter, fund-id zip tables) against the stand-in server.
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
    fun stop() {
        server.shutdown()
        stopKoin()
    }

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
        startKoin { modules(module { single { Gson() } }) }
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
}
