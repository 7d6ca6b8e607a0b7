package com.privovio.superdaytraderk.view.forum.article

import android.os.Looper
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.di.backend2Module
import com.privovio.backend2.base.model.request.AccessToken
import com.privovio.backend2.base.model.request.IdentityToken
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.MemoryLruCacheSource
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.di.ArticleOperationRepositoryDefinition
import com.privovio.superdaytraderk.di.ArticleOperationUseCaseDefinition
import com.privovio.superdaytraderk.di.BlocklistUseCaseFactory
import com.privovio.superdaytraderk.di.ChannelBlockByUserRepositoryFactory
import com.privovio.superdaytraderk.di.ChannelBlockUserRepositoryFactory
import com.privovio.superdaytraderk.di.ForumListRepositoryFactory
import com.privovio.superdaytraderk.di.ForumListUseCaseDefinition
import com.privovio.superdaytraderk.di.UserModifyRepositoryDefinition
import com.privovio.superdaytraderk.di.domainLifecycleModule
import com.privovio.superdaytraderk.di.repositoryModule
import com.privovio.superdaytraderk.di.useCaseModule
import com.privovio.superdaytraderk.flurry.FlurryInitializer
import com.privovio.superdaytraderk.internal.AppUser
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.repositoryusecase.WorkingState
import com.privovio.superdaytraderk.repositoryusecase.blocklist.BlocklistUseCase
import com.privovio.superdaytraderk.repositoryusecase.blocklist.ChannelBlockByUserRepository
import com.privovio.superdaytraderk.repositoryusecase.blocklist.ChannelBlockUserRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository.ForumListRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.usecase.ForumListUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.operation.ArticleOperationRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.operation.ArticleOperationUseCase
import com.privovio.superdaytraderk.repositoryusecase.usermodify.UserModifyRepository
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileRepository
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileRepositoryImpl
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.login.DebugSetting
import com.privovio.superdaytraderk.di.ArticleViewModelDefinition
import com.privovio.superdaytraderk.di.ChannelOperationUseCaseDefinition
import com.privovio.superdaytraderk.di.ChannelRepositoryDefinition
import com.privovio.superdaytraderk.di.ReplyArticleRepositoryDefinition
import com.privovio.superdaytraderk.di.ReplyArticleUseCaseDefinition
import com.privovio.superdaytraderk.di.SendUsSuggestionUseCaseFactory
import com.privovio.superdaytraderk.di.SingleArticleUseCaseDefinition
import com.privovio.superdaytraderk.repositoryusecase.channel.repository.ChannelRepository
import com.privovio.superdaytraderk.repositoryusecase.channel.usecase.ChannelOperationUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.postability.PostAbilityUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.postability.PostAbilityUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle.ReplyArticleRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle.ReplyArticleUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle.SingleArticleUseCase
import com.privovio.superdaytraderk.repositoryusecase.suggestion.EnvironmentInfo
import com.privovio.superdaytraderk.repositoryusecase.suggestion.SendUsSuggestionUseCase
import com.privovio.superdaytraderk.view.forum.article.viewitem.MainArticle
import com.privovio.superdaytraderk.view.forum.article.viewitem.Reply
import com.privovio.superdaytraderk.view.forum.article.viewitem.ReplyHeader
import com.privovio.superdaytraderk.view.forum.article.viewstate.ArticleViewState
import org.koin.core.parameter.parametersOf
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
        InMemoryAndroidKeyStore.install()
        server = StubServer()
        val url = server.start()
        val app = RuntimeEnvironment.getApplication()
        FlurryInitializer.run(app)
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean(app.getString(R.string.debug_setting_enabled), true)
            .putString(app.getString(R.string.server_url_debug), url)
            .commit()
        koin = startKoin {
            androidContext(app)
            modules(
                backend2Module { Setting(app, appId = 115, domainUrlProvider = { url }) },
                domainLifecycleModule,
                useCaseModule,
                repositoryModule,
                module {
                    single { AppPreferences(androidContext()) }
                    single { DebugSetting(androidContext()) }
                    single<User> { AppUser(setting = get(BACKEND2_SETTING)) }
                    single { Gson() }
                    single { OkHttpClient() }
                    single<CacheSource> { MemoryLruCacheSource(gson = get()) }
                    single<UserProfileRepository> { UserProfileRepositoryImpl(get(), get(), get()) }
                    single<ForumListRepository> { ForumListRepositoryFactory(this, it) }
                    single<ChannelBlockByUserRepository> { ChannelBlockByUserRepositoryFactory(this, it) }
                    single<ChannelBlockUserRepository> { ChannelBlockUserRepositoryFactory(this, it) }
                    single<BlocklistUseCase> { BlocklistUseCaseFactory(this, it) }
                    single<UserModifyRepository> { UserModifyRepositoryDefinition(this, it) }
                    single<ForumListUseCase> { ForumListUseCaseDefinition(this, it) }
                    single<ArticleOperationRepository> { ArticleOperationRepositoryDefinition(this, it) }
                    single<ArticleOperationUseCase> { ArticleOperationUseCaseDefinition(this, it) }
                    single<SingleArticleUseCase>(definition = SingleArticleUseCaseDefinition)
                    single<ReplyArticleRepository> { ReplyArticleRepositoryDefinition(this, it) }
                    single<ReplyArticleUseCase> { ReplyArticleUseCaseDefinition(this, it) }
                    single<ChannelRepository> { ChannelRepositoryDefinition(this, it) }
                    single<ChannelOperationUseCase> { ChannelOperationUseCaseDefinition(this, it) }
                    single { EnvironmentInfo("1.4.0", 8, "15", 35, "robolectric") }
                    single<SendUsSuggestionUseCase> { SendUsSuggestionUseCaseFactory(this, it) }
                    single<PostAbilityUseCase> { PostAbilityUseCaseImpl(get(), get(), get()) }
                    factory(definition = ArticleViewModelDefinition)
                }
            )
        }.koin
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
    fun stop() {
        stopKoin()
        server.shutdown()
    }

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
