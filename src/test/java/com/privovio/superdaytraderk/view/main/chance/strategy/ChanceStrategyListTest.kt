package com.privovio.superdaytraderk.view.main.chance.strategy

import android.os.Looper
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.datastore.chancestrategy.ChanceStrategyDataStore
import com.privovio.superdaytraderk.view.displaywall.StrategyPosition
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
import stubserver.StubServer

/**
 * The strategy list (機會 > 策略設定) as the app's Koin builds it: renaming and deleting a saved
 * strategy change ChanceStrategyDataStore and the list shown, after the fixed 全市場監控 (預設) row.
 */
@RunWith(RobolectricTestRunner::class)
class ChanceStrategyListTest {

    private lateinit var server: StubServer
    private lateinit var koin: Koin

    @Before
    fun start() {
        server = StubServer()
        (RuntimeEnvironment.getApplication() as DayTradeKApplication).useServer(server.start())
        koin = GlobalContext.get()
    }

    @After
    fun stop() {
        // Leaves the store as it found it for the other tests of the run.
        runBlocking { koin.get<ChanceStrategyDataStore>().let { store -> store().first().forEach { store.delete(it.id) } } }
        server.shutdown()
    }

    /** The view model collects on the main looper, so it is run until [value] gives a result. */
    private fun <T> awaitMain(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aStrategyIsRenamedAndDeleted() {
        val store = koin.get<ChanceStrategyDataStore>()
        runBlocking {
            // The store is one file for the whole test run: start from no saved strategy.
            store().first().forEach { store.delete(it.id) }
            store.create("策略1", emptyList(), emptyList(), emptyList(), StrategyPosition.BULL.key)
            store.create("策略2", emptyList(), emptyList(), emptyList(), StrategyPosition.BEAR.key)
        }
        val list = koin.get<ChanceStrategyViewModel>()
        val items = awaitMain { list.itemsFlow.value.takeIf { it.size == 3 } }
        val first = items[1]

        list.rename(first.id, "強勢股")
        assertEquals(
            listOf(ChanceStrategyItem.default.name, "強勢股", "策略2"),
            awaitMain { list.itemsFlow.value.map { it.name }.takeIf { "強勢股" in it } }
        )

        list.delete(first.id)
        assertEquals(
            listOf(ChanceStrategyItem.default.name, "策略2"),
            awaitMain { list.itemsFlow.value.map { it.name }.takeIf { it.size == 2 } }
        )
        assertEquals(listOf("策略2"), runBlocking { store().first() }.map { it.name })
    }
}
