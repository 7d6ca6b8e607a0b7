/*
 * Exercises the news tab's pages, the article pages and the member page under Robolectric against
 * a StubServer. start() signs the demo member in on the server. It copies the issued tokens into
 * the app's backend2 Setting and the member's fields into AppPreferences, so the app calls the
 * server as that member without its login screen. One test instead signs in through the launcher.
 * Tests either observe a view model or host a page fragment in a bare FragmentActivity, then poll
 * the main looper with waitUntil or Launcher.waitFor. Posts, follows and likes in server.ocean are
 * seeded before the UI acts and checked after it.
 */
package com.privovio.superdaytraderk.view.main.news

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import android.os.SystemClock
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.repositoryusecase.WorkingState
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.login.Launcher.launcherIntent
import com.privovio.superdaytraderk.view.login.Launcher.signIn
import com.privovio.superdaytraderk.view.login.Launcher.start
import com.privovio.superdaytraderk.view.login.Launcher.views
import com.privovio.superdaytraderk.view.login.Launcher.waitFor
import com.privovio.superdaytraderk.view.main.news.daytradekarticle.DayTradeKArticleViewModel
import com.privovio.superdaytraderk.view.main.news.forum.NewsForumTab
import com.privovio.superdaytraderk.view.main.news.daytradekarticle.DayTradeKArticleViewState
import com.privovio.superdaytraderk.view.main.news.daytradekarticle.single.DayTradeKSingleArticleActivity
import com.privovio.superdaytraderk.view.forum.article.ArticleActivity
import com.privovio.superdaytraderk.view.other.user.UserViewModel
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ArticleKind
import stubserver.StubServer
import java.util.concurrent.ConcurrentHashMap

/**
 * The news tab's official article feed, an article's like, menu and share on its page, and the member page's nickname, through the app's view
 * models as its Koin modules build them, against the stand-in server (signed in as the demo
 * member); the 動態 tab as a member who signs in and taps it sees it; 熱門討論's 已追蹤 page after an unfollow.
 */
@RunWith(RobolectricTestRunner::class)
class NewsForumScreensTest {

    private lateinit var server: StubServer
    private lateinit var koin: Koin
    /**
     * The server's own record of the signed-in member; the nickname test reads it back after the
     * server changes it.
     */
    private lateinit var member: stubserver.Member

    @Before
    fun start() {
        server = StubServer()
        (RuntimeEnvironment.getApplication() as DayTradeKApplication).useServer(server.start())
        koin = GlobalContext.get()
        // !! fails the setup if the demo account does not sign in.
        member = server.accounts.signIn("demo@example.com", "demo1234")!!
        // issue hands out the member's access and refresh tokens.
        val (access, refresh) = server.accounts.issue(member)
        // The app's backend2 Setting gets the access token and an identity token made of the
        // member's guid, member id and refresh token.
        koin.get<Setting>(BACKEND2_SETTING).apply {
            accessToken = AccessToken(access)
            identityToken = IdentityToken(member.guid, member.memberId, refresh)
        }
        // AppPreferences get the same member's guid, channel, nickname and account; a null account
        // is stored as an empty string.
        koin.get<AppPreferences>().apply {
            memberGuid = member.guid
            memberChannelId = member.channelId
            memberName = member.nickname
            userAccount = member.account.orEmpty()
        }
    }

    @After
    fun stop() = server.shutdown()

    /**
     * Unlike a failing wait, this just returns after 10 s, so a timeout shows up in the assertion
     * that follows.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            // idle runs only the tasks that are already due; it does not move the looper's clock.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theOfficialFeedShowsTheOfficialChannelsTaggedArticlesNewestFirst() {
        // Three posts on the official channel: two carry the feed's tag, and the last one posted
        // is expected to come first.
        server.ocean.post(ArticleKind.ARTICLE, OFFICIAL_CHANNEL, "", "#起漲K帶你飛 今日觀察：量價齊揚", stockTags = listOf("2330"))
        // Only posts carrying the feed's tag are shown.
        server.ocean.post(ArticleKind.ARTICLE, OFFICIAL_CHANNEL, "", "週末休市公告")
        server.ocean.post(ArticleKind.ARTICLE, OFFICIAL_CHANNEL, "", "#起漲K帶你飛 盤後整理")

        val viewModel = koin.get<DayTradeKArticleViewModel>()
        var state: DayTradeKArticleViewState? = null
        // observeForever needs no lifecycle owner, so the view model's LiveData is followed
        // without a screen.
        viewModel.state.observeForever { state = it }
        waitUntil { state?.workingState == WorkingState.Finished }

        // Checked again because waitUntil returns quietly when it times out.
        assertEquals(WorkingState.Finished, state?.workingState)
        // Only the first two are compared, because the server data already holds older official
        // articles behind the new posts.
        assertEquals(listOf("#起漲K帶你飛 盤後整理", "#起漲K帶你飛 今日觀察：量價齊揚"), state!!.forumList.take(2).map { it.content })
    }

    @Test
    fun theOfficialFeedListsTheChannelsArticlesAndLoadsTheNextPageAtItsEnd() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        // The theme is set before setup so the fragment's layouts can resolve AppTheme's
        // attributes.
        val activity = controller.setup().get()
        // The 動態 tab's 圖文動態 page as NewsPage makes it, on its 最新圖文 sub-tab.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, NewsPage.DayTrendKArticle(NewsParam.TrendKArticle.Latest).createFragment()).commitNow()
        fun list() = activity.findViewById<RecyclerView>(R.id.forum_content_recyclerView)
        // Reads the content text of the holder bound at an adapter position; it is null while that
        // position is not bound.
        fun row(position: Int) = list()?.findViewHolderForAdapterPosition(position)?.itemView
            ?.findViewById<TextView>(R.id.article_content_textView)?.text?.toString()
        waitUntil { row(0) != null }
        // The data's 101 official articles, newest first: the first page holds 100 of them.
        assertEquals("#起漲K帶你飛 第 101 檔：台積電底部爆量長紅", row(0))

        // Scrolling to the last of the first 100 items makes the list load its next page; the wait
        // ends once the item count passes 100.
        list().scrollToPosition(99)
        waitUntil { (list().adapter?.itemCount ?: 0) > 100 }
        // Position 100 is then scrolled to, so its holder is bound and row(100) can read it.
        list().scrollToPosition(100)
        waitUntil { row(100) != null }
        // 101 in all, so the second page added only the oldest article.
        assertEquals(101, list().adapter!!.itemCount)
        assertEquals("#起漲K帶你飛 第 1 檔：台積電帶量突破前高", row(100))
    }

    @Test
    fun anAuthorUnfollowedOnTheFollowedPageLeavesItAlsoWhenThePageIsShownAgain() {
        // Seeds, on the server, that the member follows both authors; getOrPut creates the
        // member's follow set as a concurrent set when none exists.
        server.ocean.follows.getOrPut(member.channelId) { ConcurrentHashMap.newKeySet() } += listOf(XIAO_MING, A_HUA)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // 熱門討論's 已追蹤 page as NewsForumTab makes it.
        val page = NewsForumTab.Followed.createFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Pairs each shown row's author name with the row; rows without an author text view are
        // dropped.
        fun rows() = activity.findViewById<RecyclerView>(R.id.forum_content_recyclerView).let { list -> (0 until list.childCount).map(list::getChildAt) }
            .filter { it.isShown }.mapNotNull { row -> row.findViewById<TextView>(R.id.author_name_textView)?.let { it.text.toString() to row } }
        // Null while no row is shown, so waitFor keeps waiting instead of matching an empty list.
        fun authors() = rows().map { it.first }.distinct().takeIf { it.isNotEmpty() }
        waitFor("the followed authors' posts") { authors()?.takeIf { it.containsAll(listOf("小明", "阿華")) } }

        // Taps the follow icon on 小明's first shown row, which unfollows the author.
        tap(rows().first { it.first == "小明" }.second.findViewById(R.id.follow_author_imageView))
        assertEquals(listOf("阿華"), waitFor("小明's posts to leave") { authors()?.takeIf { "小明" !in it } })
        // The unfollow must also have removed 小明 from the member's follow set on the server.
        assertFalse(XIAO_MING in server.ocean.follows.getValue(member.channelId))

        // Another tab and back: the page's view is built again and its list fetched anew.
        activity.supportFragmentManager.beginTransaction().detach(page).commitNow()
        // Detaching and attaching again rebuilds the fragment's view, so only 阿華 must be listed
        // after a fresh fetch.
        activity.supportFragmentManager.beginTransaction().attach(page).commitNow()
        assertEquals(listOf("阿華"), waitFor("the page's posts") { authors() })
    }

    @Test
    fun theHeadlinePageIsBuiltAgainWhenTheMemberComesBackToIt() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val page = NewsPage.DailyHeadline(NewsParam.Headline.Point).createFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Another tab and back: the page's view is built again.
        activity.supportFragmentManager.beginTransaction().detach(page).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(page).commitNow()
        // After detach and attach the headline page's TabLayout must exist again with its first
        // tab titled 即時焦點.
        assertEquals("即時焦點", activity.findViewById<TabLayout>(R.id.daily_headline_tabLayout).getTabAt(0)!!.text)
    }

    @Test
    fun theHotDiscussionPageShowsItsTabsWhenTheServerListsNoPopularStocks() {
        // The service's answer without its stock list.
        server.route("MobileOcean/api/PopularStocks") { okhttp3.mockwebserver.MockResponse().setBody("{}") }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val page = NewsPage.NewsForum(NewsParam.Forum.Hot).createFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Waits for tabs, which must appear even though the response has no popular-stock list.
        val tabs = waitFor("the page's tabs") { activity.findViewById<TabLayout>(R.id.news_forum_tabLayout).takeIf { it.tabCount > 0 } }
        assertEquals(listOf("最熱門", "最新", "已追蹤"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun tappingTheNewsTabShowsItsFourPagesAndTheArticleFeed() {
        server.ocean.post(ArticleKind.ARTICLE, OFFICIAL_CHANNEL, "", "#起漲K帶你飛 今日觀察：量價齊揚")
        // Goes through the launcher and its sign-in screen with the demo account, unlike the tests
        // that set tokens in start().
        val main = signIn(start(launcherIntent()).get(), "demo@example.com", "demo1234").get()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "動態" }.view.performClick()

        // The news TabLayout is awaited until it is shown, not merely inflated.
        val pages = waitFor("the 動態 pages") { main.findViewById<TabLayout>(R.id.news_tabLayout)?.takeIf { it.isShown } }
        assertEquals(listOf("圖文動態", "今日頭條", "熱門討論", "投資誌"), (0 until pages.tabCount).map { pages.getTabAt(it)!!.text.toString() })
        // Done once any shown TextView in the window contains the posted article's text.
        waitFor("the article feed") {
            views(main.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && "今日觀察：量價齊揚" in it.text.toString() }
        }
    }

    /** A finger's tap at the middle of [view], which must be on the screen with a size. */
    private fun tap(view: View) {
        // Scrolled into view first, as the member scrolls the list to it.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        // Running the looper lets the scroll take effect before the view's visible area is
        // measured.
        shadowOf(Looper.getMainLooper()).idle()
        val rect = Rect()
        // The message names the view by its resource entry, so a failure says which control was
        // off the screen.
        assertTrue("${view.resources.getResourceEntryName(view.id)} is on the screen", view.isShown && view.getGlobalVisibleRect(rect))
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // Down and up share one time and one point, making a tap without movement; sent
            // through the root view, they are hit-tested as a real touch would be.
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, rect.exactCenterX(), rect.exactCenterY(), 0))
        }
        // Runs the click handlers that the touch events queued.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The colour of a like icon's placeholder shape: red once liked. */
    private fun ImageView.colour() = (drawable as GradientDrawable).color!!.defaultColor

    /** The page's first row, the article itself. */
    private fun RecyclerView.articleRow(): View = waitFor("the article's row") { findViewHolderForAdapterPosition(0)?.itemView }

    /** Taps the like of the page's article: its icon turns red and the server keeps the member's like among [likes]. */
    private fun likeTheArticle(list: RecyclerView, likes: Set<Long>) {
        // The icon must start grey, so red afterwards can only come from this tap.
        assertEquals(NOT_LIKED, list.articleRow().findViewById<ImageView>(R.id.like_imageView).colour())
        tap(list.articleRow().findViewById(R.id.like_constraintLayout))
        waitFor("the like to turn red") { list.articleRow().findViewById<ImageView>(R.id.like_imageView).takeIf { it.colour() == LIKED } }
        // The icon turns red at the tap; the like reaches the server after it.
        waitFor("the like on the server") { true.takeIf { member.channelId in likes } }
    }

    @Test
    fun anArticlesLikeMenuAndShareAreOnItsPageAndWork() {
        // A top-level post, with no parentId, by the author of channel 1002 (XIAO_MING).
        val main = server.ocean.articles.values.first { it.parentId == null && it.authorChannelId == 1002L }
        val page = Robolectric.buildActivity(ArticleActivity::class.java, ArticleActivity.createIntent(RuntimeEnvironment.getApplication(), main.id)).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.single_article_content_recyclerView)
        likeTheArticle(list, main.likes)

        tap(list.articleRow().findViewById(R.id.more_imageView))
        // The more icon opens a popup window, taken from the application's shadow as the latest
        // one shown.
        val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue(menu.isShowing)
        // The popup's ListView adapter holds MenuItems; their titles make up the menu.
        val items = (menu.contentView as ListView).adapter.let { a -> (0 until a.count).map { (a.getItem(it) as MenuItem).title.toString() } }
        assertTrue("檢舉文章" in items)

        tap(list.articleRow().findViewById(R.id.share_article_imageView))
        // Sharing starts a chooser intent, read from the activity's shadow as the next activity
        // started.
        assertEquals(Intent.ACTION_CHOOSER, waitFor("the share sheet") { shadowOf(page).nextStartedActivity }.action)
    }

    @Test
    fun anOfficialArticlesLikeAndShareAreOnItsPageAndWork() {
        // post returns the stored article, whose likes set the like helper checks on the server.
        val article = server.ocean.post(ArticleKind.ARTICLE, OFFICIAL_CHANNEL, "", "#起漲K帶你飛 盤後整理", stockTags = listOf("2330"))
        val page = Robolectric.buildActivity(
            DayTradeKSingleArticleActivity::class.java,
            DayTradeKSingleArticleActivity.createIntent(RuntimeEnvironment.getApplication(), article.id)
        ).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.single_article_content_recyclerView)
        likeTheArticle(list, article.likes)

        tap(list.articleRow().findViewById(R.id.share_imageView))
        assertEquals(Intent.ACTION_CHOOSER, waitFor("the share sheet") { shadowOf(page).nextStartedActivity }.action)
    }

    @Test
    fun theMemberPageShowsTheNicknameAndAChangeReachesTheServer() {
        val viewModel = koin.get<UserViewModel>()
        // The page first loads the nickname the server holds for the member.
        waitUntil { viewModel.userDataFlow.value.name == member.nickname }
        assertEquals(member.nickname, viewModel.userDataFlow.value.name)

        viewModel.changeName("短線高手")
        waitUntil { viewModel.userDataFlow.value.name == "短線高手" }

        // member is the server's own record, so its new nickname shows that the change reached the
        // server.
        assertEquals("短線高手", member.nickname)
        assertEquals("短線高手", viewModel.userDataFlow.value.name)
    }

    private companion object {
        /** The channel of the app's own 起漲K articles (DayTradeKArticleViewModel's feed). */
        const val OFFICIAL_CHANNEL = 13721732L
        /** The channels of the authors 小明 and 阿華 (accounts.csv). */
        const val XIAO_MING = 1002L
        /**
         * 阿華's posts must stay on the followed page after 小明 is unfollowed.
         */
        const val A_HUA = 1003L
        /** The like icon's placeholder colours (ic_love_unselect, ic_love). */
        const val NOT_LIKED = 0xFF9E9E9E.toInt()
        const val LIKED = 0xFFE53935.toInt()
    }
}
