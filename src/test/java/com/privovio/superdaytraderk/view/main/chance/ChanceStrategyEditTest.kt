/*
 * Builds ChanceStrategyEditViewModel from the app's Koin with a strategy id, null for a new
 * strategy. It checks what the view model writes to ChanceStrategyDataStore and what it loads
 * back. @Before signs the demo member in on the StubServer's accounts and issues tokens. It puts
 * those tokens in the backend2 Setting and the member's guid in AppPreferences, so the view
 * model's requests go out as that member without a sign-in screen. Every read of view-model state
 * goes through awaitMain, which runs the main looper between polls.
 */
package com.privovio.superdaytraderk.view.main.chance

import android.os.Looper
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.datastore.chancestrategy.ChanceStrategyDataStore
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal
import com.privovio.superdaytraderk.repositoryusecase.trial.TrialAvailableUseCase
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.displaywall.StrategyPosition
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.ChanceStrategyEditViewModel
import com.privovio.superdaytraderk.view.main.pickstock.PickStockCategory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The strategy editor's view model (機會 > 策略設定 > 編輯) as the app's Koin builds it: what is
 * picked is saved to ChanceStrategyDataStore and read back when the strategy is edited again.
 */
@RunWith(RobolectricTestRunner::class)
class ChanceStrategyEditTest {

    private lateinit var server: StubServer
    private lateinit var koin: Koin

    @Before
    fun start() {
        server = StubServer()
        (RuntimeEnvironment.getApplication() as DayTradeKApplication).useServer(server.start())
        koin = GlobalContext.get()
        // !! stops the setup at once if the server does not accept the demo credentials.
        val member = server.accounts.signIn("demo@example.com", "demo1234")!!
        // issue returns the access and refresh tokens as a pair.
        val (access, refresh) = server.accounts.issue(member)
        koin.get<Setting>(BACKEND2_SETTING).apply {
            accessToken = AccessToken(access)
            identityToken = IdentityToken(member.guid, member.memberId, refresh)
        }
        koin.get<AppPreferences>().memberGuid = member.guid
    }

    @After
    fun stop() = server.shutdown()

    /**
     * parametersOf hands strategyId to the Koin definition: null creates a new strategy, and a
     * saved id loads that strategy for editing.
     */
    private fun editor(strategyId: Int?) = koin.get<ChanceStrategyEditViewModel> { parametersOf(strategyId) }

    /** The view models collect on the main looper, so it is run until [value] gives a result. */
    private fun <T> awaitMain(value: () -> T?): T {
        // 500 polls with a 20 ms sleep each give about 10 s, plus idling time, before the wait
        // times out.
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
        // Waits for the signal list first, so the toggle below acts on loaded items.
        create.signals()
        // The signal is toggled by channel but saved by key, as the signalKeys assert shows.
        create.toggleSignalItem(signal.channel)
        create.setPosition(StrategyPosition.BULL.key)
        awaitMain { create.positionKeyState.value }
        create.create("策略1", listOf(official), listOf("group-1"))

        // singleOrNull stays null until exactly one strategy is stored.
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
        // Toggling the same channel a second time deselects it, so signalKeys is empty after the
        // update.
        edit.toggleSignalItem(signal.channel)
        // update takes no name, so 策略1 stays.
        edit.update(emptyList(), listOf("group-2"))
        val updated = awaitMain {
            // The store holds the first version until the update lands, and group-2 marks the new
            // one.
            runBlocking { store().first() }.single().takeIf { it.customGroupIds == listOf("group-2") }
        }
        assertEquals("策略1", updated.name)
        assertEquals(emptyList<String>(), updated.pickStockKeys)
        assertEquals(emptyList<String>(), updated.signalKeys)
    }

    @Test
    fun withoutATrialOnlyTheFreeSignalsCanBePicked() {
        // Set before the editor is built, so its signal list is made without the trial.
        koin.get<TrialAvailableUseCase>().setAvailable(false)
        val editor = editor(null)
        // Waits for a list with at least one unavailable item, that is, a list that reflects the
        // missing trial.
        val items = awaitMain { editor.signalItemsState.value?.takeIf { list -> list.any { !it.isAvailable } } }
        assertEquals(UseCaseStockSignal.availableForFree.toSet(), items.filter { it.isAvailable }.map { it.signal }.toSet())
        // The paid signals are still listed; they are only marked unavailable.
        assertTrue(items.size > UseCaseStockSignal.availableForFree.size)
    }
}
