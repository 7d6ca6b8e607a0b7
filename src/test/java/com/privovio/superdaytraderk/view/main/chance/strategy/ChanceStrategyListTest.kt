package com.privovio.superdaytraderk.view.main.chance.strategy

import android.os.Looper
import com.google.gson.Gson
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.MemoryLruCacheSource
import com.privovio.superdaytraderk.datastore.chancestrategy.ChanceStrategyDataStore
import com.privovio.superdaytraderk.di.ChanceStrategyViewModelDefinition
import com.privovio.superdaytraderk.di.dataStoreModule
import com.privovio.superdaytraderk.di.remoteConfigModule
import com.privovio.superdaytraderk.di.repositoryModule
import com.privovio.superdaytraderk.di.useCaseModule
import com.privovio.superdaytraderk.flurry.FlurryInitializer
import com.privovio.superdaytraderk.internal.AppUser
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.service.trialservice.TrialService
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.displaywall.StrategyPosition
import com.privovio.superdaytraderk.view.login.DebugSetting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.keystore.InMemoryAndroidKeyStore
import stubserver.StubServer

/**
 * The strategy list (機會 > 策略設定) with its Koin definition: renaming and deleting a saved
 * strategy change ChanceStrategyDataStore and the list shown, after the fixed 全市場監控 (預設) row.
 */
@RunWith(RobolectricTestRunner::class)
class ChanceStrategyListTest {

    private lateinit var server: StubServer
    private lateinit var koin: Koin

    @Before
    fun start() {
        InMemoryAndroidKeyStore.install()
        server = StubServer()
        val url = server.start()
        val app = RuntimeEnvironment.getApplication()
        FlurryInitializer.run(app)
        val trialService = Retrofit.Builder().baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(TrialService::class.java)
        koin = startKoin {
            androidContext(app)
            modules(
                backend2Module { Setting(app, appId = 115, domainUrlProvider = { url }) },
                dataStoreModule,
                remoteConfigModule,
                repositoryModule,
                useCaseModule,
                // What dayTradeKCoreModule and the domain module give these (both not in the build yet).
                module {
                    single { AppPreferences(androidContext()) }
                    single { DebugSetting(androidContext()) }
                    single<User> { AppUser(setting = get(BACKEND2_SETTING)) }
                    single<CacheSource> { MemoryLruCacheSource(gson = Gson()) }
                    single { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
                    single { trialService }
                    viewModel { ChanceStrategyViewModelDefinition()(this, it) as ChanceStrategyViewModel }
                }
            )
        }.koin
    }

    @After
    fun stop() {
        // Leaves the store as it found it for the other tests of the run.
        runBlocking { koin.get<ChanceStrategyDataStore>().let { store -> store().first().forEach { store.delete(it.id) } } }
        stopKoin()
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
