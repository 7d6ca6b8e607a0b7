/*
 * Checks what remote config makes the main screen show after the sign-in: the ad screen in two
 * pop-up styles, the rating prompt whose "no" leads to the recommend dialog, and the marquee. Each
 * test writes its config through LauncherStart.putRemoteConfig before signIn, so the values are in
 * place when the screens read them. It then polls with waitFor until the views reach their shown
 * state. Clicks are checked through the intent Robolectric records as started, since no further
 * activity is launched.
 */
package com.privovio.superdaytraderk.view.main

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.view.LauncherStart
import com.privovio.superdaytraderk.view.LauncherStart.Companion.dialogsShowing
import com.privovio.superdaytraderk.view.LauncherStart.Companion.waitFor
import com.privovio.superdaytraderk.view.ad.AdActivity
import com.privovio.superdaytraderk.view.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/**
 * What the main screen shows after the sign-in when remote config on the stand-in calls for it:
 * the ad screen, the rating prompt with the recommend dialog behind its "no", and the marquee.
 */
@RunWith(RobolectricTestRunner::class)
class MainScreenPromptsTest {

    /**
     * The server starts when the field is created. JUnit builds a new instance per test, so each
     * test has its own server, which LauncherStart below wraps.
     */
    private val server = StubServer().also { it.start() }
    private val start = LauncherStart(server)

    @After
    fun stop() = server.shutdown()

    @Test
    fun theAdScreenShowsTheAdAndItsButtonOpensItsPage() {
        // AdOption lists the negative label first and the positive second, as the button asserts
        // below show. Style "1" uses the transparent_ad buttons and hides the shadow_ad container.
        start.putRemoteConfig(
            "AdVisibility" to "2", "AdPopUpStyle" to "1", "AdOption" to "下次再說,立即查看",
            "AdImageUrl" to server.baseUrl + "ads/spring.png", "AdRedirectUrl" to server.baseUrl + "news/1"
        )
        val ad = start.open<AdActivity>(start.signIn("demo@example.com", "demo1234"))

        // takeIf yields null until the label is set and the button is laid out on screen, so
        // waitFor keeps polling.
        val positive = waitFor("the ad's buttons") {
            ad.findViewById<MaterialButton>(R.id.transparent_ad_positive_materialButton).takeIf { it.text == "立即查看" && onScreen(it) }
        }
        assertEquals(View.GONE, ad.findViewById<View>(R.id.shadow_ad_constraintLayout).visibility)
        val negative = ad.findViewById<MaterialButton>(R.id.transparent_ad_negative_materialButton)
        assertEquals("下次再說", negative.text.toString())
        // The style's own buttons show in its container, on the screen.
        assertTrue(onScreen(negative))
        // The picture loads from the server's ads/spring.png, and drawable stays null until it
        // arrives.
        waitFor("the ad's picture") { ad.findViewById<ImageView>(R.id.transparent_ad_imageView).drawable }
        positive.performClick()
        assertEquals(WebViewActivity::class.java.name, shadowOf(ad).nextStartedActivity.component?.className)
    }

    @Test
    fun theAdsNegativeButtonClosesIt() {
        // Style "2" is the reverse of style "1": the shadow_ad buttons show and the transparent_ad
        // container is gone.
        start.putRemoteConfig(
            "AdVisibility" to "2", "AdPopUpStyle" to "2", "AdOption" to "下次再說,立即查看",
            "AdImageUrl" to server.baseUrl + "ads/spring.png", "AdRedirectUrl" to server.baseUrl + "news/1"
        )
        val ad = start.open<AdActivity>(start.signIn("demo@example.com", "demo1234"))

        val close = waitFor("the ad's close button") {
            ad.findViewById<MaterialButton>(R.id.shadow_ad_negative_materialButton).takeIf { it.text == "下次再說" && onScreen(it) }
        }
        assertEquals(View.GONE, ad.findViewById<View>(R.id.transparent_ad_constraintLayout).visibility)
        close.performClick()
        // isFinishing.takeIf { it } maps false to null, so the wait ends only once the click has
        // closed the activity.
        waitFor("the ad closed") { ad.isFinishing.takeIf { it } }
    }

    /** Shown, of some size and inside the window. */
    private fun onScreen(view: View) = view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(Rect())

    @Test
    fun theRatingPromptShowsAndItsNoOpensTheRecommendDialog() {
        start.putRemoteConfig("IARGoal1" to "0", "IARMsg" to "喜歡當沖K嗎？", "IARPositive" to "給五顆星", "IARNegative" to "還不到")
        val main = start.signIn("demo@example.com", "demo1234")

        // IARMsg becomes the prompt's text, which is how dialogsShowing picks out the rating
        // dialog.
        val rating = waitFor("the rating prompt") { dialogsShowing("喜歡當沖K嗎？").firstOrNull { it.isShowing } }
        assertEquals("給五顆星", rating.findViewById<MaterialButton>(R.id.positive_materialBtn).text.toString())
        rating.findViewById<MaterialButton>(R.id.negative_materialBtn).apply { assertEquals("還不到", text.toString()) }.performClick()

        val recommend = waitFor("the recommend dialog") {
            // The recommend dialog is picked out among the shown dialogs by its
            // confirm_materialBtn.
            ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(R.id.confirm_materialBtn) != null }
        }
        assertEquals(false, rating.isShowing)
        // It says what it asks, over its two buttons.
        assertEquals("給我們建議", recommend.findViewById<TextView>(R.id.title_textView).text.toString())
        assertTrue(recommend.findViewById<TextView>(R.id.message_textView).text.isNotBlank())
        recommend.findViewById<View>(R.id.confirm_materialBtn).performClick()
        assertEquals(WebViewActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun theMarqueeShowsItsTextAndOpensItsLink() {
        val link = server.baseUrl + "news/1"
        start.putRemoteConfig("MarqueeVisibility" to "2", "MarqueeContent" to "盤後講座今晚八點開播", "MarqueeUrl" to link)
        val main = start.signIn("demo@example.com", "demo1234")

        waitFor("the marquee") { main.findViewById<TextView>(R.id.marquee_textView)?.takeIf { it.text == "盤後講座今晚八點開播" } }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.marquee_constraintLayout).visibility)
        // The click goes to marquee_view, not the text view. It gives an ACTION_VIEW intent whose
        // data is MarqueeUrl unchanged.
        main.findViewById<View>(R.id.marquee_view).performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(link, opened.dataString)
    }
}
