/*
 * Sends three events through a LogEventUseCase built on the Firebase, AnalyticsAgent and AppsFlyer
 * instances, then reads the lines Robolectric captured under each log tag to see what each sink
 * received. A timed event is sent as a start and an end of the same TimedEvent. The OnEventLog tag
 * records both halves, while the AnalyticsAgent tag records only the end.
 */
package com.privovio.superdaytraderk.stuff.appevent

import com.appsflyer.AppsFlyerLib
import com.privovio.application_user_behavior.AnalyticsAgent
import com.privovio.superdaytraderk.flurry.FlurryInitializer
import com.privovio.superdaytraderk.stuff.appevent.usecase.LogEventUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LogEventUseCaseTest {

    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Messages logged under the tag, in the order ShadowLog captured them, so the assertions
     * compare whole sequences.
     */
    private fun messages(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    @Test
    fun everyEventReachesTheSinksWithItsParameters() {
        FlurryInitializer.run(context)
        val useCase = LogEventUseCase(
            context = context,
            firebaseAnalytics = FirebaseAnalytics.getInstance(context),
            analyticsAgent = AnalyticsAgent.getInstance(),
            appsFlyerLib = AppsFlyerLib.getInstance()
        )

        useCase.onEvent(Event.StockPage.Enter("搜尋", "2330"))
        useCase.onEvent(TimedStartEvent(TimedEvent.News.Forum))
        useCase.onEvent(TimedEndEvent(TimedEvent.News.Forum))

        assertEquals(
            listOf("STK_Enterfrom: 搜尋 | stockId: 2330", "NWS_HotForum_clicked", "NWS_HotForum_clicked"),
            messages("OnEventLog")
        )
        val agent = messages("AnalyticsAgent")
        assertEquals("STK_Enter {from=搜尋, stockId=2330}", agent[0])
        // Only the end of a timed event carries its duration.
        assertEquals(2, agent.size)
        // The duration is matched only as digits, because the milliseconds between start and end
        // differ from run to run.
        assertTrue(agent[1], agent[1].matches(Regex("NWS_HotForum_clicked \\{} duration=\\d+ms")))
    }
}
