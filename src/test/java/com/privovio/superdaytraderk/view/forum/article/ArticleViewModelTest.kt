package com.privovio.superdaytraderk.view.forum.article

import android.os.Looper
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
 * ArticleViewModel built by its Koin definition, against the stand-in server (signed in as the
 * demo member).
 */
@RunWith(RobolectricTestRunner::class)
class ArticleViewModelTest {

    private lateinit var server: StubServer
    private lateinit var koin: Koin
    private lateinit var member: stubserver.Member

    @Before
    fun start() {
        server = StubServer()
        // The debug setting points the app at the stand-in server.
        (RuntimeEnvironment.getApplication() as DayTradeKApplication).useServer(server.start())
        koin = GlobalContext.get()
        member = server.accounts.signIn("demo@example.com", "demo1234")!!
        val (access, refresh) = server.accounts.issue(member)
        koin.get<Setting>(BACKEND2_SETTING).apply {
            accessToken = AccessToken(access)
            identityToken = IdentityToken(member.guid, member.memberId, refresh)
        }
        koin.get<AppPreferences>().apply {
            memberGuid = member.guid
            memberChannelId = member.channelId
            memberName = member.nickname
            userAccount = member.account.orEmpty()
        }
    }

    @After
    fun stop() = server.shutdown()

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theArticlePageShowsTheArticleItsRepliesAndAPostedReply() {
        val main = server.ocean.articles.values.first { it.parentId == null && "2330" in it.stockTags }
        server.ocean.post(ArticleKind.REPLY, 1003, "", "先看量能再說", stockTags = listOf("2330"), parentId = main.id)

        val viewModel = koin.get<ArticleViewModel> { parametersOf(main.id, false) }
        var state: ArticleViewState? = null
        viewModel.state.observeForever { state = it }
        waitUntil { state?.workingState == WorkingState.Finished }

        val rows = state!!.articleList
        assertEquals(main.content, (rows[0] as MainArticle).content)
        assertEquals(1, (rows[1] as ReplyHeader).replyCount)
        assertEquals(listOf("先看量能再說"), rows.filterIsInstance<Reply>().map { it.content })

        viewModel.replyArticle("我也這麼看")
        waitUntil { state!!.articleList.filterIsInstance<Reply>().size == 2 }

        assertEquals(listOf("先看量能再說", "我也這麼看"), state!!.articleList.filterIsInstance<Reply>().map { it.content })
        assertEquals(2, state!!.articleList.filterIsInstance<ReplyHeader>().single().replyCount)
    }

    @Test
    fun followingTheAuthorReachesTheServerAndShowsOnThePage() {
        val main = server.ocean.articles.values.first { it.parentId == null && it.authorChannelId == 1002L }
        fun ArticleViewState?.following() = this?.articleList?.filterIsInstance<MainArticle>()?.singleOrNull()?.isFollowing

        var state: ArticleViewState? = null
        val viewModel = koin.get<ArticleViewModel> { parametersOf(main.id, false) }
        viewModel.state.observeForever { state = it }
        waitUntil { state?.workingState == WorkingState.Finished }
        assertEquals(false, state.following())

        viewModel.followChannel(main.authorChannelId)
        waitUntil { state.following() == true }
        assertEquals(true, state.following())
        assertTrue(main.authorChannelId in server.ocean.follows[member.channelId].orEmpty())
    }
}
