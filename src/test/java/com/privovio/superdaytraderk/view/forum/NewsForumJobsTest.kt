package com.privovio.superdaytraderk.view.forum

import android.os.Looper
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.MemoryLruCacheSource
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.backendlib.GlobalInstance
import com.privovio.superdaytraderk.di.ArticleOperationRepositoryDefinition
import com.privovio.superdaytraderk.di.ArticleOperationUseCaseDefinition
import com.privovio.superdaytraderk.di.RelatedStockRepositoryFactory
import com.privovio.superdaytraderk.di.RelatedStockUseCaseFactory
import com.privovio.superdaytraderk.di.dataStoreModule
import com.privovio.superdaytraderk.di.remoteConfigModule
import com.privovio.superdaytraderk.di.repositoryModule
import com.privovio.superdaytraderk.di.viewModelModule
import com.privovio.superdaytraderk.repositoryusecase.forum.operation.ArticleOperationRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.operation.ArticleOperationUseCase
import com.privovio.superdaytraderk.repositoryusecase.relatedstock.RelatedStockRepository
import com.privovio.superdaytraderk.repositoryusecase.relatedstock.RelatedStockUseCase
import com.privovio.superdaytraderk.view.forum.list.Forum3ViewModel
import com.privovio.superdaytraderk.view.forum.list.ForumListItem
import com.privovio.superdaytraderk.view.forum.list.ForumListType
import com.privovio.superdaytraderk.view.forum.list.viewstate.ForumViewState
import com.privovio.superdaytraderk.view.main.news.note.LayoutNote
import com.privovio.superdaytraderk.view.main.news.note.NoteListViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import com.privovio.superdaytraderk.di.BlocklistUseCaseFactory
import com.privovio.superdaytraderk.di.ChannelBlockByUserRepositoryFactory
import com.privovio.superdaytraderk.di.ChannelBlockUserRepositoryFactory
import com.privovio.superdaytraderk.di.ChannelOperationUseCaseDefinition
import com.privovio.superdaytraderk.di.ChannelRepositoryDefinition
import com.privovio.superdaytraderk.di.ForumListRepositoryFactory
import com.privovio.superdaytraderk.di.ForumListUseCaseDefinition
import com.privovio.superdaytraderk.di.NewsListUseCaseFactory
import com.privovio.superdaytraderk.di.NewsListViewModelDefinition
import com.privovio.superdaytraderk.di.OceanArticleRepositoryDefinition
import com.privovio.superdaytraderk.di.OceanArticleUseCaseDefinition
import com.privovio.superdaytraderk.di.ReplyArticleRepositoryDefinition
import com.privovio.superdaytraderk.di.ReplyArticleUseCaseDefinition
import com.privovio.superdaytraderk.di.SingleArticleUseCaseDefinition
import com.privovio.superdaytraderk.di.UserModifyRepositoryDefinition
import com.privovio.superdaytraderk.di.DailyHeadlineRepositoryFactory
import com.privovio.superdaytraderk.di.domainLifecycleModule
import com.privovio.superdaytraderk.di.useCaseModule
import com.privovio.superdaytraderk.flurry.FlurryInitializer
import com.privovio.superdaytraderk.internal.AppUser
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.repositoryusecase.blocklist.BlocklistUseCase
import com.privovio.superdaytraderk.repositoryusecase.blocklist.ChannelBlockByUserRepository
import com.privovio.superdaytraderk.repositoryusecase.blocklist.ChannelBlockUserRepository
import com.privovio.superdaytraderk.repositoryusecase.channel.repository.ChannelRepository
import com.privovio.superdaytraderk.repositoryusecase.channel.usecase.ChannelOperationUseCase
import com.privovio.superdaytraderk.repositoryusecase.dailyheadline.DailyHeadlineRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository.ForumListRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.usecase.ForumListUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.usecase.ForumRequest
import com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle.ReplyArticleRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle.ReplyArticleUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle.UseCaseReplyArticleParam
import com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle.SingleArticleUseCase
import com.privovio.superdaytraderk.repositoryusecase.news.NewsListUseCase
import com.privovio.superdaytraderk.repositoryusecase.oceanarticle.OceanArticleRepository
import com.privovio.superdaytraderk.repositoryusecase.oceanarticle.OceanArticleUseCase
import com.privovio.superdaytraderk.repositoryusecase.usermodify.UserModifyRepository
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileRepository
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileRepositoryImpl
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.login.DebugSetting
import com.privovio.superdaytraderk.view.news.list.NewListState
import com.privovio.superdaytraderk.view.news.list.NewsDisplayFrom
import com.privovio.superdaytraderk.view.news.list.NewsListViewData
import com.privovio.superdaytraderk.view.news.list.NewsListViewModel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.keystore.InMemoryAndroidKeyStore
import stubserver.ArticleKind
import stubserver.StubServer

/**
 * The news, forum and notes jobs through the app's own use cases and view models, built by their Koin
 * definitions, against the stand-in server (signed in as the demo member, channel 1001).
 */
@RunWith(RobolectricTestRunner::class)
class NewsForumJobsTest {

    private lateinit var server: StubServer
    private lateinit var koin: Koin

    @Before
    fun start() {
        InMemoryAndroidKeyStore.install()
        server = StubServer()
        val url = server.start()
        val app = RuntimeEnvironment.getApplication()
        FlurryInitializer.run(app)
        // The debug setting points the app's MobileService at the stand-in server.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(app.getString(R.string.debug_setting_enabled), true)
            .putString(app.getString(R.string.server_url_debug), url)
            .commit()
        koin = startKoin {
            androidContext(app)
            modules(
                backend2Module { Setting(app, appId = 115, domainUrlProvider = { url }) },
                domainLifecycleModule,
                dataStoreModule,
                remoteConfigModule,
                repositoryModule,
                useCaseModule,
                viewModelModule,
                module {
                    single { AppPreferences(androidContext()) }
                    single { DebugSetting(androidContext()) }
                    single<User> { AppUser(setting = get(BACKEND2_SETTING)) }
                    single { Gson() }
                    single { OkHttpClient() }
                    single<CacheSource> { MemoryLruCacheSource(gson = get()) }
                    single<UserProfileRepository> { UserProfileRepositoryImpl(get(), get(), get()) }
                    // The news and forum definitions of the app.
                    single<OceanArticleRepository>(definition = OceanArticleRepositoryDefinition)
                    single<OceanArticleUseCase>(definition = OceanArticleUseCaseDefinition)
                    single<DailyHeadlineRepository> { DailyHeadlineRepositoryFactory(this, it) }
                    single<ForumListRepository> { ForumListRepositoryFactory(this, it) }
                    single<NewsListUseCase> { NewsListUseCaseFactory(this, it) }
                    single<ChannelBlockByUserRepository> { ChannelBlockByUserRepositoryFactory(this, it) }
                    single<ChannelBlockUserRepository> { ChannelBlockUserRepositoryFactory(this, it) }
                    single<BlocklistUseCase> { BlocklistUseCaseFactory(this, it) }
                    single<UserModifyRepository> { UserModifyRepositoryDefinition(this, it) }
                    single<ChannelRepository> { ChannelRepositoryDefinition(this, it) }
                    single<ChannelOperationUseCase> { ChannelOperationUseCaseDefinition(this, it) }
                    single<ForumListUseCase> { ForumListUseCaseDefinition(this, it) }
                    single<SingleArticleUseCase>(definition = SingleArticleUseCaseDefinition)
                    single<ReplyArticleRepository> { ReplyArticleRepositoryDefinition(this, it) }
                    single<ReplyArticleUseCase> { ReplyArticleUseCaseDefinition(this, it) }
                    single<ArticleOperationRepository> { ArticleOperationRepositoryDefinition(this, it) }
                    single<ArticleOperationUseCase> { ArticleOperationUseCaseDefinition(this, it) }
                    single<RelatedStockRepository> { RelatedStockRepositoryFactory(this, it) }
                    single<RelatedStockUseCase> { RelatedStockUseCaseFactory(this, it) }
                    single { CoroutineScope(SupervisorJob() + Dispatchers.Main) }
                    factory(definition = NewsListViewModelDefinition)
                }
            )
        }.koin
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
    fun stop() {
        stopKoin()
        server.shutdown()
    }

    private fun stockLatest(stockId: String, skipCache: Boolean = true) =
        ForumRequest.Stock.LatestArticle(listOf(stockId), 0L, 10, skipCache)

    private fun forumList(stockId: String, skipCache: Boolean = true): List<Article> =
        koin.get<ForumListUseCase>().invoke(stockLatest(stockId, skipCache)).blockingGet()

    private fun waitUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The news list of 2330 as a newly opened list shows it. */
    private fun openNews(): Pair<NewsListViewModel, List<NewsListViewData.NewsArticleViewViewData>> {
        val viewModel = koin.get<NewsListViewModel>()
        var state: NewListState? = null
        viewModel.state.observeForever { state = it }
        viewModel.setStockInfo(NewsDisplayFrom.NewsList, "2330", "台積電")
        waitUntil { state != null }
        return viewModel to (state as NewListState.Success).allDataList.map { it as NewsListViewData.NewsArticleViewViewData }
    }

    @Test
    fun theNewsListShowsTheStocksNewsNewestFirst() {
        val shown = openNews().second.map { it.title }
        val expected = server.news.items.filter { "2330" in it.tags }.sortedByDescending { it.newsTime }.map { it.title }
        assertTrue(expected.isNotEmpty())
        assertEquals(expected, shown)
    }

    @Test
    fun anOpenedNewsItemShowsOneMoreViewTheNextTimeTheListOpens() {
        val (viewModel, shown) = openNews()
        val item = shown.first()

        viewModel.addNewsViewCount(item.articleId)
        waitUntil { server.news.find(item.articleId)!!.viewers.get() > item.viewCount }

        assertEquals(item.viewCount + 1, openNews().second.single { it.articleId == item.articleId }.viewCount)
    }

    @Test
    fun aStocksForumShowsTheStocksMovingMostAlikeAfterItsArticles() {
        val forum = koin.get<Forum3ViewModel>()
        var state: ForumViewState? = null
        forum.state.observeForever { state = it }

        forum.setForumListType(ForumListType.Latest.Stock("2330", "台積電", true))
        waitUntil { state?.forumList?.lastOrNull() is ForumListItem.RelatedStock }

        val row = state!!.forumList.last() as ForumListItem.RelatedStock
        assertEquals("2330" to "台積電", row.stockId to row.stockName)
        assertEquals(5, row.relatedStocks.map { it.id }.distinct().size)
        assertTrue(row.relatedStocks.none { it.id == "2330" })
        assertTrue(row.relatedStocks.all { it.name == server.market.stock(it.id)!!.name })
    }

    @Test
    fun theNotesTabListsTheBlogsNotesOfTheWeek() {
        GlobalInstance.init(OkHttpClient())
        koin.get<AppPreferences>().ralneBexServerTemplate = server.baseUrl
        var shown: List<LayoutNote> = emptyList()
        koin.get<NoteListViewModel>().state.observeForever { shown = it }

        waitUntil { shown.isNotEmpty() }
        // Notes older than seven days and notes of other blogs stay out; the blog's order, highest id first.
        assertEquals(listOf(7304L, 7303L, 7302L, 7301L), shown.map { it.noteId })
        assertEquals("主力連買股追蹤", shown.first().title)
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
    fun blockingAChannelHidesItsArticlesEvenFromTheCachedList() {
        assertTrue(forumList("2330", skipCache = false).any { it.author.channelId == 1002L })

        koin.get<ChannelOperationUseCase>().blockChannel(1002L).blockingAwait()

        // The list comes from the one-minute cache, which still holds the blocked author's posts.
        val articles = forumList("2330", skipCache = false)
        assertTrue(articles.none { it.author.channelId == 1002L })
    }
}
