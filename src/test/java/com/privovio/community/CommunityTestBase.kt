package com.privovio.community

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.privovio.integration.R
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import org.robolectric.shadows.ShadowDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import org.junit.After
import org.junit.Before
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.community.CommunityHostActivity
import stubserver.Member
import stubserver.StubServer

/**
 * The community kit in its example host, with the app's Koin (its Application), against the stand-in server,
 * signed in as [account] (the demo member by default, a member of the club 2001).
 */
abstract class CommunityTestBase(private val account: Pair<String, String> = "demo@example.com" to "demo1234") {

    lateinit var server: StubServer
    lateinit var koin: Koin
    lateinit var member: Member

    @Before
    fun startCommunity() {
        server = StubServer()
        val app = RuntimeEnvironment.getApplication() as DayTradeKApplication
        app.useServer(server.start())
        koin = GlobalContext.get()
        member = server.accounts.signIn(account.first, account.second)!!
        val (access, refresh) = server.accounts.issue(member)
        koin.get<Setting>(BACKEND2_SETTING).apply {
            accessToken = AccessToken(access)
            identityToken = IdentityToken(member.guid, member.memberId, refresh)
        }
        koin.get<AppPreferences>().apply {
            memberGuid = member.guid
            memberChannelId = member.channelId
            memberName = member.nickname
        }
    }

    @After
    fun stopCommunity() {
        server.shutdown()
    }

    fun launchHost(isProUser: Boolean = false): ActivityController<CommunityHostActivity> =
        Robolectric.buildActivity(
            CommunityHostActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CommunityHostActivity::class.java)
                .putExtra(CommunityHostActivity.EXTRA_PRO_USER, isProUser)
        ).setup()

    /** Runs the main looper until [condition] holds (10 s at most), then returns its value. */
    fun <T> waitFor(condition: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            condition()?.takeIf { it != false }?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("condition not met in time")
            Thread.sleep(20)
        }
    }

    /** The next activity [activity] started (waiting for it). */
    fun nextStarted(activity: Activity): Intent = waitFor { shadowOf(activity).nextStartedActivity }

    /** Whether a user sees [view]: shown, of some size and wholly inside its window. */
    fun onScreen(view: View): Boolean {
        val rect = android.graphics.Rect()
        return view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(rect) &&
            rect.width() == view.width && rect.height() == view.height
    }

    /** Every view under [root] (the root included). */
    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } }.orEmpty())

    /** The texts shown under [root]. */
    fun texts(root: View): List<String> = views(root).filterIsInstance<TextView>()
        .filter { it.isShown }.map { it.text.toString() }

    /** The row of [list] that shows [text], scrolling to it (waiting for it). */
    fun rowWith(list: RecyclerView, text: String): View = waitFor {
        (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { text in texts(it) }
        }
    }

    /** Clicks the button that says [text] in the dialog shown last. */
    fun clickInLatestDialog(text: String) {
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        waitFor { views(dialog.window!!.decorView).filterIsInstance<Button>().firstOrNull { it.text.toString() == text } }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun selectTab(activity: Activity, title: String) {
        val tabs = activity.findViewById<TabLayout>(R.id.community_main_tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == title }.select()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The intents the kit broadcast to its host with [action]. */
    fun hostEvents(action: String) = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.filter { it.action == action }

    /** What a member's pull on [layout] sets off (Robolectric draws nothing, so the spinner never ends). */
    fun pullToRefresh(layout: SwipeRefreshLayout) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** A small picture in the app's cache, as the gallery hands it back. */
    fun pickedImage(): Uri {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
        val image = BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB)
        file.outputStream().use { ImageIO.write(image, "png", it) }
        return Uri.fromFile(file)
    }
}
