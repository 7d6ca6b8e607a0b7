package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall

import com.privovio.backend2.identityprovider.service.IdentityProviderWeb
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.di.*
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.stuff.DayTradeKConfig
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import java.io.File
import com.privovio.superdaytraderk.view.login.Launcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
 * The stocks and signal channels a screen subscribes for a custom group (自選股 > 群組), built by
 * StocksSignalsUseCase's Koin definition from the member's groups on the stand-in server and the
 * trade date (fund 190 dates and the TWA00 quote of the market-data stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class StocksSignalsUseCaseTest {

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
        val member = server.accounts.signIn("demo@example.com", "demo1234")!!
        koin.get<IdentityProviderWeb>().signIn("demo@example.com", "demo1234").getOrThrow()
        koin.get<AppPreferences>().memberGuid = member.guid
    }

    @After
    fun stop() {
        closeDomainScope()
        market.close()
        server.shutdown()
    }

    @Test
    fun aCustomGroupsStocksComeWithEveryChannelWhenNoSignalIsChosen() = runBlocking {
        // The signal choice lives in a process-wide store that other tests may have written.
        (DayTradeKDataStore::class.java.getDeclaredField("dataStore").apply { isAccessible = true }
            .get(koin.get<DayTradeKDataStore>()) as DataStore<Preferences>)
            .edit { it.remove(stringSetPreferencesKey("customGroupSignalKeys")) }
        val groups = koin.get<CustomGroupUseCase>()
        // The member has no group on the server yet: five are made.
        Launcher.offMain { groups.refreshViaService() }
        val group = withTimeout(20_000) { groups().first { it.isNotEmpty() } }.first()
        groups.updateContent(group.id, listOf("2330", "0050"))

        val signals = withTimeout(30_000) {
            koin.get<StocksSignalsUseCase>().getData(StocksSignalsUseCase.Type.CustomGroup(group.id))
                .first { it.stockIds.isNotEmpty() }
        }
        assertEquals(listOf("2330", "0050"), signals.stockIds)
        assertEquals(UseCaseStockSignal.allChannels, signals.channels)
    }
}
