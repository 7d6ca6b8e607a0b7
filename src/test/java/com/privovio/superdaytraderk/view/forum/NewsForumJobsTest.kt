/*
 * Each test starts a StubServer, points the application at it and signs the demo member in on the
 * server. The issued access and refresh tokens are copied into the backend Setting, and the
 * member's guid and channel id into AppPreferences, so the use cases and view models Koin builds
 * call the server as that member. Tests then take one of three routes: call a use case with
 * blockingGet, observe a view model's LiveData while pumping the main looper, or open activities
 * through Launcher's helpers. Each result is compared with the server's own data.
 */
package com.privovio.superdaytraderk.view.forum

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.internal.Stock
import com.privovio.superdaytraderk.view.news.content.OceanArticlePageActivity
import com.privovio.superdaytraderk.view.stock.StockActivity
import org.robolectric.Robolectric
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
import com.privovio.superdaytraderk.repositoryusecase.oceanarticle.OceanArticleUseCase
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.forum.article.ArticleActivity
import com.privovio.superdaytraderk.view.login.Launcher.app
import com.privovio.superdaytraderk.view.login.Launcher.launcherIntent
import com.privovio.superdaytraderk.view.login.Launcher.next
import com.privovio.superdaytraderk.view.login.Launcher.signIn
import com.privovio.superdaytraderk.view.login.Launcher.start
import com.privovio.superdaytraderk.view.login.Launcher.views
import com.privovio.superdaytraderk.view.login.Launcher.waitFor
import com.privovio.superdaytraderk.view.webview.WebViewActivity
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
import org.robolectric.shadows.ShadowToast
import android.content.Intent
import com.google.android.material.tabs.TabLayout
import stubs.news.StockNewsHostActivity
import stubserver.ArticleKind
import stubserver.StubServer
import com.privovio.superdaytraderk.view.forum.list.Forum3ViewModel
import com.privovio.superdaytraderk.view.forum.list.ForumListItem
import com.privovio.superdaytraderk.view.forum.list.ForumListType
import com.privovio.superdaytraderk.view.forum.list.viewstate.ForumViewState
import com.privovio.superdaytraderk.view.main.news.note.LayoutNote
import com.privovio.superdaytraderk.view.main.news.note.NoteListViewModel

/**
 * The news, forum and notes jobs through the app's own use cases and view models, built by their Koin
 * definitions, against the stand-in server (signed in as the demo member, channel 1001); an article's
 * white-listed link as its screen shows it; a stock's news list in its example host and 今日頭條's
 * headlines, each opening its page on its link and counting the view.
 */
@RunWith(RobolectricTestRunner::class)
class NewsForumJobsTest {

    /**
     * A new server is made for each test in start and shut down in stop.
     */
    private lateinit var server: StubServer
    private lateinit var koin: Koin

    @Before
    fun start() {
        server = StubServer()
        // The debug setting points the app at the stand-in server.
        (RuntimeEnvironment.getApplication() as DayTradeKApplication).useServer(server.start())
        koin = GlobalContext.get()
        val member = server.accounts.signIn("demo@example.com", "demo1234")!!
        // issue returns an access token and a refresh token for the member. The refresh token goes
        // into the IdentityToken together with the guid and member id.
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

    /**
     * The latest-articles request for one stock id. skipCache is true unless a test wants the
     * cached path.
     */
    private fun stockLatest(stockId: String, skipCache: Boolean = true) =
        ForumRequest.Stock.LatestArticle(listOf(stockId), 0L, 10, skipCache)

    /**
     * Runs ForumListUseCase on that request and blocks until the articles arrive.
     */
    private fun forumList(stockId: String, skipCache: Boolean = true): List<Article> =
        koin.get<ForumListUseCase>().invoke(stockLatest(stockId, skipCache)).blockingGet()

    /**
     * Pumps the main looper every 20 ms until the condition holds or 10 seconds pass. It returns
     * quietly on timeout, so the assertion after it is what reports the failure.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The news list of 2330 as a newly opened list shows it. */
    private fun openNews(): Pair<NewsListViewModel, List<NewsListViewData.NewsArticleViewViewData>> {
        // No lifecycle owner exists here, so observeForever is used, and the observer keeps only
        // the latest state.
        val viewModel = koin.get<NewsListViewModel>()
        var state: NewListState? = null
        viewModel.state.observeForever { state = it }
        viewModel.setStockInfo(NewsDisplayFrom.NewsList, "2330", "台積電")
        waitUntil { state != null }
        // If the first state is not Success, the cast throws and the calling test fails.
        return viewModel to (state as NewListState.Success).allDataList.map { it as NewsListViewData.NewsArticleViewViewData }
    }

    @Test
    fun theNewsListShowsTheStocksNewsNewestFirst() {
        val shown = openNews().second.map { it.title }
        // Expected titles are the server's news items tagged 2330, sorted newest first by
        // newsTime.
        val expected = server.news.items.filter { "2330" in it.tags }.sortedByDescending { it.newsTime }.map { it.title }
        // Stops the test from passing only because both lists are empty.
        assertTrue(expected.isNotEmpty())
        assertEquals(expected, shown)
    }

    @Test
    fun scrollingToTheEndWhileTheNewsListLoadsShowsEachNewsOnce() {
        val viewModel = koin.get<NewsListViewModel>()
        val states = mutableListOf<NewListState>()
        viewModel.state.observeForever { states += it }
        viewModel.setStockInfo(NewsDisplayFrom.NewsList, "2330", "台積電")
        // The first loadMore is sent while the first page is still loading, and the second after a
        // state has arrived.
        viewModel.loadMore()
        waitUntil { states.isNotEmpty() }
        viewModel.loadMore()
        waitUntil { states.size >= 2 }
        // The final Success must equal the server's full list in order, so any item loaded twice
        // shows up as a mismatch.
        val shown = (states.last() as NewListState.Success).allDataList.map { (it as NewsListViewData.NewsArticleViewViewData).title }
        assertEquals(server.news.items.filter { "2330" in it.tags }.sortedByDescending { it.newsTime }.map { it.title }, shown)
    }

    @Test
    fun theNextPageOfAStocksNewsAfterACachedNewsHoldsOnlyTheNewsAfterIt() {
        val useCase = koin.get<OceanArticleUseCase>()
        val all = useCase.getStockNews("2330", "台積電", 0L, 50).blockingGet().map { it.articleId }
        // Using the first article's id as the cursor with a count of 2 must return the next two.
        // For ids [a, b, c, d], the result is [b, c].
        val next = useCase.getStockNews("2330", "台積電", all.first(), 2).blockingGet().map { it.articleId }
        assertEquals(all.drop(1).take(2), next)
    }

    @Test
    fun theNextPageOfAnArticlesRetweetsHoldsOnlyTheRetweetsFromItsBeginIndex() {
        val article = server.ocean.post(ArticleKind.ARTICLE, 1002L, "", "盤後整理")
        // Three retweets under the article, their ids kept in posting order.
        val retweets = (1..3).map { server.ocean.post(ArticleKind.RETWEET, 1003L, "", "轉推 $it", parentId = article.id).id }
        val useCase = koin.get<OceanArticleUseCase>()
        // The first page, from index 0 with three items, is fetched before the later pages are
        // asked for.
        useCase.getArticleRetweetList(article.id, 0, 3).blockingGet()
        // Begin index 1 with a count of 2 must give the second and third retweets.
        val next = useCase.getArticleRetweetList(article.id, 1, 2).blockingGet().articles.map { it.articleId }
        assertEquals(retweets.drop(1), next)
        // After a page from index 1 is loaded, asking again from index 0 must still give the first
        // two retweets.
        useCase.getArticleRetweetList(article.id, 1, 5).blockingGet()
        assertEquals(retweets.take(2), useCase.getArticleRetweetList(article.id, 0, 2).blockingGet().articles.map { it.articleId })
    }

    @Test
    fun anOpenedNewsItemShowsOneMoreViewTheNextTimeTheListOpens() {
        val (viewModel, shown) = openNews()
        val item = shown.first()

        // The view count is sent asynchronously. The wait on the server's viewers counter makes
        // sure the reopened list reads the updated number.
        viewModel.addNewsViewCount(item.articleId)
        waitUntil { server.news.find(item.articleId)!!.viewers.get() > item.viewCount }

        // The reopened list must show exactly one more view than before, for example 4 becoming 5.
        assertEquals(item.viewCount + 1, openNews().second.single { it.articleId == item.articleId }.viewCount)
    }

    @Test
    fun aStocksForumShowsTheStocksMovingMostAlikeAfterItsArticles() {
        val forum = koin.get<Forum3ViewModel>()
        var state: ForumViewState? = null
        forum.state.observeForever { state = it }

        forum.setForumListType(ForumListType.Latest.Stock("2330", "台積電", true))
        // Waits until the last row of the forum list is a RelatedStock row.
        waitUntil { state?.forumList?.lastOrNull() is ForumListItem.RelatedStock }

        val row = state!!.forumList.last() as ForumListItem.RelatedStock
        assertEquals("2330" to "台積電", row.stockId to row.stockName)
        // The row must list five distinct stocks, none of them 2330 itself, each named as the
        // server's market data names it.
        assertEquals(5, row.relatedStocks.map { it.id }.distinct().size)
        assertTrue(row.relatedStocks.none { it.id == "2330" })
        assertTrue(row.relatedStocks.all { it.name == server.market.stock(it.id)!!.name })
    }

    /** The shown row of [screen] holding [title] (waiting for it). */
    private fun newsRow(screen: android.app.Activity, title: String): View {
        // Pumps the main looper until a shown TextView holds exactly the title.
        var row: View = waitFor(title) {
            views(screen.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString() == title }
        }
        // Climbs up the parents to the first clickable view, the row that handles the tap; the
        // TextView itself may not be clickable.
        while (!row.isClickable) row = row.parent as View
        return row
    }

    @Test
    fun aStocksNewsHostListsItsNewsAndATappedOneOpensItsPage() {
        // Opens the host activity for stock 2317, with its name as the second extra.
        val host = start(Intent(app, StockNewsHostActivity::class.java)
            .putExtra(StockNewsHostActivity.EXTRA_STOCK_ID, "2317").putExtra(StockNewsHostActivity.EXTRA_STOCK_NAME, "鴻海")).get()
        // This call only waits until this row is shown; the tap goes to the next row.
        newsRow(host, "台股早盤：權值股撐盤 加權指數小漲")
        newsRow(host, "鴻海電動車布局 下半年放量").performClick()

        val page = next().get()
        assertTrue(page is OceanArticlePageActivity)
        // The page URL is the server's base URL plus news/ and the news id.
        assertEquals(server.baseUrl + "news/880005", page.intent.getStringExtra("argUrl"))
        // The view is counted asynchronously, so the counter is awaited before it is asserted.
        waitUntil { server.news.find(880005)!!.viewers.get() == 1 }
        assertEquals(1, server.news.find(880005)!!.viewers.get())
    }

    @Test
    fun aHeadlineOfTodaysHeadlinesOpensItsPageAndCountsTheView() {
        // Signs in from the launcher and takes the main screen that sign-in opens.
        val main = signIn(start(launcherIntent()).get(), "demo@example.com", "demo1234").get()
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text == "動態" }.view.performClick()
        // Waits until the news tab layout exists and is shown before picking its 今日頭條 tab.
        val pages = waitFor("the 動態 pages") { main.findViewById<TabLayout>(R.id.news_tabLayout)?.takeIf { it.isShown } }
        (0 until pages.tabCount).map { pages.getTabAt(it)!! }.first { it.text == "今日頭條" }.select()

        // The headline is looked up by title among the server's articles, so its view counter can
        // be read later.
        val headline = server.ocean.articles.values.single { it.title == "電子權值股早盤同步走揚" }
        newsRow(main, "外資回補台積電 加權指數翻紅")
        // The toast count is read before the tap, so the last check can show that opening the
        // headline raised no toast.
        val toasts = ShadowToast.shownToastCount()
        val row = newsRow(main, headline.title)
        // The row names its source, the author channel's name.
        assertEquals("財經快訊", row.findViewById<TextView>(R.id.textViewOceanArticleSource).text.toString())
        row.performClick()

        val page = next().get()
        assertTrue(page is OceanArticlePageActivity)
        assertEquals(server.baseUrl + "news/headline-1", page.intent.getStringExtra("argUrl"))
        waitUntil { headline.views.get() == 1 }
        // After the view is counted, the looper is drained once more so any toast posted by the
        // response is shown before counting.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, headline.views.get())
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    @Test
    fun aBreakingNewsPageLoadsItsLinkAndItsRelatedStockButtonOpensItsOwnStock() {
        // A news of the channels 即時焦點 lists, opened as its row does: the page has no stock of its own.
        val news = server.ocean.articles.values.single { it.authorChannelId == 4097813L }
        // The link is built from the news id, and the page must load it unchanged.
        val link = "https://news.example/article/${news.id}"
        // Stock("", "") gives the page no stock of its own, and BreakingNews is the display
        // source.
        val intent = OceanArticlePageActivity.createIntent(RuntimeEnvironment.getApplication(), news.title, link, news.id, 20, Stock("", ""), NewsDisplayFrom.BreakingNews)
        val page = Robolectric.buildActivity(OceanArticlePageActivity::class.java, intent).setup().get()
        // The page shows the news at its link.
        assertEquals(link, shadowOf(page.findViewById<WebView>(R.id.oceanArticle_page_view)).lastLoadedUrl)

        val second = page.findViewById<TextView>(R.id.button_Second_Tag)
        // The tag button fills in asynchronously, so the test waits until it is visible and has
        // text.
        waitUntil { second.visibility == View.VISIBLE && second.text.isNotEmpty() }
        // The second tag button names stockTags[1], the news's second stock.
        assertEquals(server.market.stock(news.stockTags[1])!!.name, second.text.toString())
        second.performClick()

        // The click must start StockActivity with that second stock's id as its stockId extra.
        val opened = shadowOf(page).nextStartedActivity
        assertEquals(StockActivity::class.java.name, opened.component?.className)
        assertEquals(news.stockTags[1], opened.getStringExtra("stockId"))
    }

    @Test
    fun theNotesTabListsTheBlogsNotesOfTheWeek() {
        var shown: List<LayoutNote> = emptyList()
        // The observer replaces shown on every emission of the notes view model's state.
        koin.get<NoteListViewModel>().state.observeForever { shown = it }

        waitUntil { shown.isNotEmpty() }
        // Notes older than seven days and notes of other blogs stay out; the blog's order, highest id first.
        assertEquals(listOf(7304L, 7303L, 7302L, 7301L), shown.map { it.noteId })
        assertEquals("主力連買股追蹤", shown.first().title)
    }

    @Test
    fun aWhiteListedLinkInAnArticleOpensInTheAppsWebView() {
        // The post holds two addresses, and only the udn.com one is expected to become a link.
        val article = server.ocean.post(ArticleKind.ARTICLE, 1002L, "", "盤後整理 https://udn.com/news/story/1 另見 https://example.com/a")
        val screen = start(ArticleActivity.createIntent(app, article.id)).get()
        val content = waitFor("the article's text") {
            views(screen.window.decorView).filterIsInstance<TextView>().firstOrNull { it.isShown && "盤後整理" in it.text.toString() }
        }

        // Only the white-listed address is a link; it opens in the app's web page.
        (content.text as Spanned).getSpans(0, content.text.length, ClickableSpan::class.java).single().onClick(content)
        // single() above fails unless exactly one ClickableSpan exists, so reaching here shows the
        // other address stayed plain text.
        val web = next().get()
        assertTrue(web is WebViewActivity)
        // Waits until the web page's WebView has loaded a URL, then compares it with the linked
        // address.
        assertEquals("https://udn.com/news/story/1", waitFor("the page") {
            views(web.window.decorView).filterIsInstance<WebView>().firstOrNull()?.let { shadowOf(it).lastLoadedUrl }
        })
    }

    @Test
    fun theForumListOfAStockShowsItsArticles() {
        val articles = forumList("2330")
        // Expected ids are the top-level articles (no parentId) tagged 2330, highest id first.
        val expected = server.ocean.articles.values
            .filter { it.parentId == null && "2330" in it.stockTags }.sortedByDescending { it.id }.map { it.id }
        assertEquals(expected, articles.map { it.articleId })
        // Every returned item must be a regular article.
        assertTrue(articles.all { it is Article.Regular })
    }

    @Test
    fun blockingAChannelHidesItsArticlesEvenFromTheCachedList() {
        // This first call with skipCache false fills the cache and shows that channel 1002 has
        // posts in it.
        assertTrue(forumList("2330", skipCache = false).any { it.author.channelId == 1002L })

        // Blocks until the block request completes, before the cached list is read again.
        koin.get<ChannelOperationUseCase>().blockChannel(1002L).blockingAwait()

        // The list comes from the one-minute cache, which still holds the blocked author's posts.
        val articles = forumList("2330", skipCache = false)
        // None of the blocked channel's articles may remain, even though the list is served from
        // the cache.
        assertTrue(articles.none { it.author.channelId == 1002L })
    }
}
