/*
 * Checks that the rating prompt, already showing while the day's ad covers the main screen, is
 * still a single dialog after the ad closes and the main screen resumes. It also checks that the
 * prompt's "no" still opens 給我們建議.
 */
package com.privovio.superdaytraderk.view.main

import android.view.View
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.view.LauncherStart.Companion.dialogsShowing
import com.privovio.superdaytraderk.view.ad.AdActivity
import com.privovio.superdaytraderk.view.login.Launcher.app
import com.privovio.superdaytraderk.view.login.Launcher.launcherIntent
import com.privovio.superdaytraderk.view.login.Launcher.next
import com.privovio.superdaytraderk.view.login.Launcher.signIn
import com.privovio.superdaytraderk.view.login.Launcher.start
import com.privovio.superdaytraderk.view.login.Launcher.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** The rating prompt (remote config IARGoal1=0) after the day's ad, which pauses the main screen until 關閉. */
@RunWith(RobolectricTestRunner::class)
class RatingPromptOnceTest {

    private val server = StubServer()

    @Before
    fun start() = app.useServer(server.start())

    @After
    fun stop() = server.shutdown()

    @Test
    fun theRatingPromptShowsOnceAfterTheDaysAd() {
        // += adds only the rating keys and gives no ad setting, so the activity started after the
        // sign-in is still the day's ad.
        server.remoteConfig += mapOf("IARGoal1" to "0", "IARMsg" to "喜歡當沖K嗎？", "IARPositive" to "給五顆星", "IARNegative" to "還不到")
        val main = signIn(start(launcherIntent()).get(), "demo@example.com", "demo1234")
        val ad = next().get()
        assertEquals(AdActivity::class.java, ad.javaClass)
        waitFor("the rating prompt") { dialogsShowing("喜歡當沖K嗎？").firstOrNull { it.isShowing } }

        // The ad covers the main screen until its 關閉.
        main.pause()
        waitFor("the ad's 關閉") { ad.findViewById<View>(R.id.transparent_ad_negative_materialButton)?.takeIf { it.isShown } }.performClick()
        waitFor("the ad closed") { ad.isFinishing.takeIf { it } }
        // The main screen resumes only after the ad has finished, in the order a user returning
        // from the ad would see.
        main.resume()

        // single fails if resuming brought up a second copy of the prompt.
        dialogsShowing("喜歡當沖K嗎？").single { it.isShowing }.findViewById<View>(R.id.negative_materialBtn).performClick()
        waitFor("給我們建議") { dialogsShowing("給我們建議").firstOrNull { it.isShowing } }
        // After the "no", no copy of the rating prompt may still be showing.
        assertEquals(0, dialogsShowing("喜歡當沖K嗎？").count { it.isShowing })
    }
}
