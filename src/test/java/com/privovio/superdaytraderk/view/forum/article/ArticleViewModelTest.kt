/*
 * Drives ArticleViewModel and ArticleActivity under Robolectric against a StubServer that is
 * rebuilt for every test. start() points the app at that server and signs the demo account in. It
 * then writes the issued tokens into the Koin Setting and the member's identity into
 * AppPreferences, so every request and screen acts as that member. The view-model tests observe
 * `state` forever and poll with waitUntil. The page tests build ArticleActivity and poll with
 * LauncherStart's waitFor. stop() shuts the server down after each test.
 */
package com.privovio.superdaytraderk.view.forum.article

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.imagebrowser.ImageBrowserActivity
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.view.LauncherStart.Companion.composeTexts
import com.privovio.superdaytraderk.view.LauncherStart.Companion.waitFor
import org.robolectric.Robolectric
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.repositoryusecase.WorkingState
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.forum.article.viewitem.MainArticle
import com.privovio.superdaytraderk.view.forum.article.viewitem.Reply
import com.privovio.superdaytraderk.view.forum.article.viewitem.ReplyHeader
import com.privovio.superdaytraderk.view.forum.article.viewstate.ArticleViewState
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ArticleKind
import stubserver.StubServer

/**
 * The article page's rows (main article, reply count, replies) and posting a reply, through
 * ArticleViewModel built by its Koin definition, and the page itself (its pictures and the not-found
 * page), against the stand-in server (signed in as the demo member).
 */
@RunWith(RobolectricTestRunner::class)
class ArticleViewModelTest {

    /**
     * Set in start(), so replies and follows written to it by one test never reach the next.
     */
    private lateinit var server: StubServer
    private lateinit var koin: Koin
    private lateinit var member: stubserver.Member

    @Before
    fun start() {
        server = StubServer()
        // The debug setting points the app at the stand-in server.
        (RuntimeEnvironment.getApplication() as DayTradeKApplication).useServer(server.start())
        // Read after useServer, and Setting, AppPreferences and the view models all come from this
        // instance.
        koin = GlobalContext.get()
        // signIn gives null for credentials the server does not know, and the !! then fails setup
        // before any test runs.
        member = server.accounts.signIn("demo@example.com", "demo1234")!!
        // issue returns an access and refresh token pair. The refresh token goes into
        // IdentityToken together with the member's guid and memberId.
        val (access, refresh) = server.accounts.issue(member)
        koin.get<Setting>(BACKEND2_SETTING).apply {
            accessToken = AccessToken(access)
            identityToken = IdentityToken(member.guid, member.memberId, refresh)
        }
        koin.get<AppPreferences>().apply {
            memberGuid = member.guid
            memberChannelId = member.channelId
            memberName = member.nickname
            // The account may be null, in which case an empty string is stored.
            userAccount = member.account.orEmpty()
        }
    }

    @After
    fun stop() = server.shutdown()

    /**
     * Polls for up to 10 s. Each round idles the main looper so LiveData posts and main-thread
     * work run, then sleeps 20 ms for background threads. On timeout it returns without failing,
     * and the assertions that follow report the failure.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theArticlePageShowsTheArticleItsRepliesAndAPostedReply() {
        // Takes the first top-level article (parentId null) tagged 2330. first throws if there is
        // none.
        val main = server.ocean.articles.values.first { it.parentId == null && "2330" in it.stockTags }
        // The reply is posted before the view model exists, so the initial load has to include it.
        server.ocean.post(ArticleKind.REPLY, 1003, "", "先看量能再說", stockTags = listOf("2330"), parentId = main.id)

        // The article id and false are handed to ArticleViewModel's Koin definition as its
        // parameters.
        val viewModel = koin.get<ArticleViewModel> { parametersOf(main.id, false) }
        var state: ArticleViewState? = null
        // observeForever needs no lifecycle, and `state` always holds the latest emitted value.
        viewModel.state.observeForever { state = it }
        waitUntil { state?.workingState == WorkingState.Finished }

        // The row order checked is: index 0 the main article, index 1 the reply header, and then
        // the Reply rows.
        val rows = state!!.articleList
        assertEquals(main.content, (rows[0] as MainArticle).content)
        // A count of 1 means the chosen article had no replies other than the one posted above.
        assertEquals(1, (rows[1] as ReplyHeader).replyCount)
        assertEquals(listOf("先看量能再說"), rows.filterIsInstance<Reply>().map { it.content })

        viewModel.replyArticle("我也這麼看")
        // Waits for the second Reply row, which only appears once the posted reply has been
        // reloaded into the list.
        waitUntil { state!!.articleList.filterIsInstance<Reply>().size == 2 }

        // The new reply comes after the older one. single() also asserts that there is exactly one
        // header.
        assertEquals(listOf("先看量能再說", "我也這麼看"), state!!.articleList.filterIsInstance<Reply>().map { it.content })
        assertEquals(2, state!!.articleList.filterIsInstance<ReplyHeader>().single().replyCount)
    }

    @Test
    fun followingTheAuthorReachesTheServerAndShowsOnThePage() {
        val main = server.ocean.articles.values.first { it.parentId == null && it.authorChannelId == 1002L }
        // Null when there is no state, no MainArticle, or more than one MainArticle. This keeps
        // null apart from false below.
        fun ArticleViewState?.following() = this?.articleList?.filterIsInstance<MainArticle>()?.singleOrNull()?.isFollowing

        var state: ArticleViewState? = null
        val viewModel = koin.get<ArticleViewModel> { parametersOf(main.id, false) }
        viewModel.state.observeForever { state = it }
        waitUntil { state?.workingState == WorkingState.Finished }
        // Comparing with false rather than assertFalse fails on null as well.
        assertEquals(false, state.following())

        viewModel.followChannel(main.authorChannelId)
        waitUntil { state.following() == true }
        assertEquals(true, state.following())
        // Checks the server side as well: the author's channel is now in the follows recorded
        // under the member's channel id.
        assertTrue(main.authorChannelId in server.ocean.follows[member.channelId].orEmpty())
    }

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private fun openArticle(id: Long): ArticleActivity = Robolectric.buildActivity(
        ArticleActivity::class.java, ArticleActivity.createIntent(RuntimeEnvironment.getApplication(), id)
    ).setup().get()

    /** The data's article with two pictures, a white-listed link and a video. */
    private fun illustrated() = server.ocean.articles.values.single { it.images.size > 1 && it.videoUrl.isNotEmpty() }

    @Test
    fun anArticlesSecondPictureOpensTheImageBrowserOnItsPageOfTwo() {
        val page = openArticle(illustrated().id)
        // Waits until the second preview is actually shown, then taps it.
        waitFor("the pictures") { page.findViewById<ImageView>(R.id.image_preview2_imageView)?.takeIf { it.isShown } }.performClick()

        val intent = waitFor("the image browser") { shadowOf(page).nextStartedActivity }
        assertEquals(ImageBrowserActivity::class.java.name, intent.component?.className)
        val browser = Robolectric.buildActivity(ImageBrowserActivity::class.java, intent).setup().get()
        // The browser opened with that intent has to show page 2 of 2, so both the picture index
        // and the count travel in the intent.
        waitFor("the page number") { composeTexts(browser.window.decorView).takeIf { "2 / 2" in it } }
    }

    @Test
    fun anUnknownArticleShowsTheNotFoundPage() {
        // An id the test expects no article in the server's data to have.
        val page = openArticle(999_999L)
        waitFor("the not-found page") { page.findViewById<View>(R.id.textView50)?.takeIf { it.isShown } }
        // The not-found view is shown, and the list adapter holds no rows.
        assertEquals(0, page.findViewById<RecyclerView>(R.id.single_article_content_recyclerView).adapter!!.itemCount)
    }
}
