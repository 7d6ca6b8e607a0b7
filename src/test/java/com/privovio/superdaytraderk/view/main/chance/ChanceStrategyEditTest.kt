package com.privovio.superdaytraderk.view.main.chance

import android.os.Looper
import com.google.gson.Gson
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.MemoryLruCacheSource
import com.privovio.superdaytraderk.datastore.chancestrategy.ChanceStrategyDataStore
import com.privovio.superdaytraderk.di.ChanceStrategyEditViewModelDefinition
import com.privovio.superdaytraderk.di.dataStoreModule
import com.privovio.superdaytraderk.di.remoteConfigModule
import com.privovio.superdaytraderk.di.repositoryModule
import com.privovio.superdaytraderk.di.useCaseModule
import com.privovio.superdaytraderk.flurry.FlurryInitializer
import com.privovio.superdaytraderk.internal.AppUser
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.repositoryusecase.trial.TrialAvailableUseCase
import com.privovio.superdaytraderk.service.trialservice.TrialService
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.displaywall.StrategyPosition
import com.privovio.superdaytraderk.view.login.DebugSetting
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.ChanceStrategyEditViewModel
import com.privovio.superdaytraderk.view.main.pickstock.PickStockCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.keystore.InMemoryAndroidKeyStore
import stubserver.StubServer

/**
 * The strategy editor's view model (機會 > 策略設定 > 編輯) with its Koin definition: what is
 * picked is saved to ChanceStrategyDataStore and read back when the strategy is edited again.
 */
@RunWith(RobolectricTestRunner::class)
class ChanceStrategyEditTest {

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
                    viewModel { ChanceStrategyEditViewModelDefinition(this, it) }
                }
            )
        }.koin
        val member = server.accounts.signIn("demo@example.com", "demo1234")!!
        val (access, refresh) = server.accounts.issue(member)
        koin.get<Setting>(BACKEND2_SETTING).apply {
            accessToken = AccessToken(access)
            identityToken = IdentityToken(member.guid, member.memberId, refresh)
        }
        koin.get<AppPreferences>().memberGuid = member.guid
    }

    @After
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun editor(strategyId: Int?) = koin.get<ChanceStrategyEditViewModel> { parametersOf(strategyId) }

    /** The view models collect on the main looper, so it is run until [value] gives a result. */
    private fun <T> awaitMain(value: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    private fun ChanceStrategyEditViewModel.signals() = awaitMain { signalItemsState.value }

    @Test
    fun aNewStrategyIsSavedAndReadBackWhenEditedAgain() {
        val store = koin.get<ChanceStrategyDataStore>()
        val signal = UseCaseStockSignal.all.first()
        val official = PickStockCategory.PV.Bull.DealCore.key

        val create = editor(null)
        create.signals()
        create.toggleSignalItem(signal.channel)
        create.setPosition(StrategyPosition.BULL.key)
        awaitMain { create.positionKeyState.value }
        create.create("策略1", listOf(official), listOf("group-1"))

        val saved = awaitMain { runBlocking { store().first() }.singleOrNull() }
        assertEquals("策略1", saved.name)
        assertEquals(listOf(official), saved.pickStockKeys)
        assertEquals(listOf("group-1"), saved.customGroupIds)
        assertEquals(listOf(signal.key), saved.signalKeys)
        assertEquals(StrategyPosition.BULL.key, saved.positionKey)

        // Opening it again shows what was saved; an update replaces the picks but keeps the name.
        val edit = editor(saved.id)
        assertEquals(listOf(signal.key), edit.signals().filter { it.isSelected }.map { it.signal.key })
        assertEquals(StrategyPosition.BULL.key, awaitMain { edit.positionKeyState.value })
        edit.toggleSignalItem(signal.channel)
        edit.update(emptyList(), listOf("group-2"))
        val updated = awaitMain {
            runBlocking { store().first() }.single().takeIf { it.customGroupIds == listOf("group-2") }
        }
        assertEquals("策略1", updated.name)
        assertEquals(emptyList<String>(), updated.pickStockKeys)
        assertEquals(emptyList<String>(), updated.signalKeys)
    }

    @Test
    fun withoutATrialOnlyTheFreeSignalsCanBePicked() {
        koin.get<TrialAvailableUseCase>().setAvailable(false)
        val editor = editor(null)
        val items = awaitMain { editor.signalItemsState.value?.takeIf { list -> list.any { !it.isAvailable } } }
        assertEquals(UseCaseStockSignal.availableForFree.toSet(), items.filter { it.isAvailable }.map { it.signal }.toSet())
        assertTrue(items.size > UseCaseStockSignal.availableForFree.size)
    }
}
