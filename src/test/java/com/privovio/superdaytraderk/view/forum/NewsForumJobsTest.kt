package com.privovio.superdaytraderk.view.forum

import android.os.Looper
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.superdaytraderk.DayTradeKApplication
import com.privovio.superdaytraderk.repositoryusecase.channel.usecase.ChannelOperationUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.usecase.ForumListUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.usecase.ForumRequest
import com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle.ReplyArticleUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle.UseCaseReplyArticleParam
import com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle.SingleArticleUseCase
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.news.list.NewListState
import com.privovio.superdaytraderk.view.news.list.NewsDisplayFrom
import com.privovio.superdaytraderk.view.news.list.NewsListViewData
import com.privovio.superdaytraderk.view.news.list.NewsListViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ArticleKind
import stubserver.StubServer

/**
 * The news and forum jobs through the app's own use cases and view model, built by their Koin
 * definitions, against the stand-in server (signed in as the demo member, channel 1001).
 */
@RunWith(RobolectricTestRunner::class)
class NewsForumJobsTest {

    private lateinit var server: StubServer
    private lateinit var koin: Koin

    @Before
    fun start() {
        server = StubServer()
        // The debug setting points the app at the stand-in server.
        (RuntimeEnvironment.getApplication() as DayTradeKApplication).useServer(server.start())
        koin = GlobalContext.get()
        val member = server.accounts.signIn("demo@example.com", "demo1234")!!
        val (access, refresh) = server.accounts.issue(member)
        koin.get<Setting>(BACKEND2_SETTING).apply {
            accessToken = AccessToken(access)
            identityToken = IdentityToken(member.guid, member.memberId, refresh)
        }
        koin.get<AppPreferences>().apply {
            memberGuid = member.guid
            memberChannelId = member.channelId
        }
    }

    @After
    fun stop() = server.shutdown()

    private fun stockLatest(stockId: String, skipCache: Boolean = true) =
        ForumRequest.Stock.LatestArticle(listOf(stockId), 0L, 10, skipCache)

    private fun forumList(stockId: String, skipCache: Boolean = true): List<Article> =
        koin.get<ForumListUseCase>().invoke(stockLatest(stockId, skipCache)).blockingGet()

    @Test
    fun theNewsListShowsTheStocksNewsNewestFirst() {
        val viewModel = koin.get<NewsListViewModel>()
        var state: NewListState? = null
        viewModel.state.observeForever { state = it }

        viewModel.setStockInfo(NewsDisplayFrom.NewsList, "2330", "台積電")
        val deadline = System.currentTimeMillis() + 10_000
        while (state == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val shown = (state as NewListState.Success).allDataList.map { (it as NewsListViewData.NewsArticleViewViewData).title }
        val expected = server.news.items.filter { "2330" in it.tags }.sortedByDescending { it.newsTime }.map { it.title }
        assertTrue(expected.isNotEmpty())
        assertEquals(expected, shown)
    }

    @Test
    fun theForumListOfAStockShowsItsArticles() {
        val articles = forumList("2330")
        val expected = server.ocean.articles.values
            .filter { it.parentId == null && "2330" in it.stockTags }.sortedByDescending { it.id }.map { it.id }
        assertEquals(expected, articles.map { it.articleId })
        assertTrue(articles.all { it is Article.Regular })
    }

    @Test
    fun anArticleOpensWithItsReplies() {
        val main = server.ocean.articles.values.first { it.parentId == null && "2330" in it.stockTags }
        server.ocean.post(ArticleKind.REPLY, 1003, "", "先看量能再說", stockTags = listOf("2330"), parentId = main.id)

        val page = koin.get<SingleArticleUseCase>().invoke(main.id, true).blockingGet()

        assertEquals(main.id, page.first().articleId)
        assertEquals(listOf("先看量能再說"), page.drop(1).filterIsInstance<Article.Reply>().map { it.content })
    }

    @Test
    fun aPostedReplyShowsUnderTheArticle() {
        val main = server.ocean.articles.values.first { it.parentId == null && "2330" in it.stockTags }
        val singleArticle = koin.get<SingleArticleUseCase>()
        singleArticle(main.id, false).blockingGet()

        koin.get<ReplyArticleUseCase>()
            .replyArticle(UseCaseReplyArticleParam("2330", main.id, "我也這麼看", emptyList(), null))
            .blockingGet()

        val replies = singleArticle(main.id, true).blockingGet().drop(1).filterIsInstance<Article.Reply>()
        assertEquals(listOf("我也這麼看"), replies.map { it.content })
        assertTrue(replies.single().isFromUser)
    }

    @Test
    fun blockingAChannelHidesItsArticlesEvenFromTheCachedList() {
        assertTrue(forumList("2330", skipCache = false).any { it.author.channelId == 1002L })

        koin.get<ChannelOperationUseCase>().blockChannel(1002L).blockingAwait()

        // The list comes from the one-minute cache, which still holds the blocked author's posts.
        val articles = forumList("2330", skipCache = false)
        assertTrue(articles.none { it.author.channelId == 1002L })
    }
}
