package com.privovio.superdaytraderk.view.main.news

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
import com.privovio.superdaytraderk.di.DayTradeKArticleViewModelDefinition
import com.privovio.superdaytraderk.di.ForumListRepositoryFactory
import com.privovio.superdaytraderk.di.ForumListUseCaseDefinition
import com.privovio.superdaytraderk.di.UserModifyRepositoryDefinition
import com.privovio.superdaytraderk.di.UserViewModelDefinition
import com.privovio.superdaytraderk.di.domainLifecycleModule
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
import com.privovio.superdaytraderk.view.main.news.daytradekarticle.DayTradeKArticleViewModel
import com.privovio.superdaytraderk.view.main.news.daytradekarticle.DayTradeKArticleViewState
import com.privovio.superdaytraderk.view.other.user.UserViewModel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The news tab's official article feed and the member page's nickname, through the app's view
 * models built by their Koin definitions, against the stand-in server (signed in as the demo
 * member).
 */
@RunWith(RobolectricTestRunner::class)
class NewsForumScreensTest {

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
                    factory(definition = DayTradeKArticleViewModelDefinition)
                    factory(definition = UserViewModelDefinition)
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
    fun theOfficialFeedShowsTheOfficialChannelsTaggedArticlesNewestFirst() {
        server.ocean.post(ArticleKind.ARTICLE, OFFICIAL_CHANNEL, "", "#起漲K帶你飛 今日觀察：量價齊揚", stockTags = listOf("2330"))
        // Only posts carrying the feed's tag are shown.
        server.ocean.post(ArticleKind.ARTICLE, OFFICIAL_CHANNEL, "", "週末休市公告")
        server.ocean.post(ArticleKind.ARTICLE, OFFICIAL_CHANNEL, "", "#起漲K帶你飛 盤後整理")

        val viewModel = koin.get<DayTradeKArticleViewModel>()
        var state: DayTradeKArticleViewState? = null
        viewModel.state.observeForever { state = it }
        waitUntil { state?.workingState == WorkingState.Finished }

        assertEquals(WorkingState.Finished, state?.workingState)
        assertEquals(listOf("#起漲K帶你飛 盤後整理", "#起漲K帶你飛 今日觀察：量價齊揚"), state!!.forumList.map { it.content })
    }

    @Test
    fun theMemberPageShowsTheNicknameAndAChangeReachesTheServer() {
        val viewModel = koin.get<UserViewModel>()
        waitUntil { viewModel.userDataFlow.value.name == member.nickname }
        assertEquals(member.nickname, viewModel.userDataFlow.value.name)

        viewModel.changeName("短線高手")
        waitUntil { viewModel.userDataFlow.value.name == "短線高手" }

        assertEquals("短線高手", member.nickname)
        assertEquals("短線高手", viewModel.userDataFlow.value.name)
    }

    private companion object {
        /** The channel of the app's own 起漲K articles (DayTradeKArticleViewModel's feed). */
        const val OFFICIAL_CHANNEL = 13721732L
    }
}
