/*
 * Registers the community's remote data sources, a shared dispatcher and the use cases in one Koin
 * module, and gathers all community modules into one list for startup. Each remote service builds
 * its Retrofit interface from the backend2 Retrofit instance and pairs it with the backend2
 * setting, so backend2's module must be loaded as well. Use cases are factories, created new on
 * each injection. The data sources, the media service and the sticker use case are singletons
 * shared by every caller.
 */
package com.privovio.community.di

import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.community.model.sticker.StickerUseCase
import com.privovio.community.model.usecase.comment.CreateCommentUseCase
import com.privovio.community.model.usecase.comment.DeleteCommentUseCase
import com.privovio.community.model.usecase.comment.GetCommentUseCase
import com.privovio.community.model.usecase.video.CombineVideosUseCase
import com.privovio.community.model.usecase.video.FetchCMoneyBoughtVideoListUseCase
import com.privovio.community.model.usecase.video.FetchCMoneyVideoListUseCase
import com.privovio.community.model.usecase.video.FetchYoutubeVideoListUseCase
import com.privovio.community.model.usecase.writing.GetArticleAndQuestionUseCase
import com.privovio.community.model.usecase.writing.GetTagSettingsUseCase
import com.privovio.community.source.MediaMobileApi
import com.privovio.community.source.MediaMobileService
import com.privovio.community.source.MediaMobileServiceImpl
import com.privovio.community.source.local.db.CommunityDatabase
import com.privovio.community.source.remote.service.ocean.OceanCommunityService
import com.privovio.community.source.remote.service.ocean.OceanDataSource
import com.privovio.community.source.remote.service.ocean.OceanDataSourceImpl
import com.privovio.community.source.remote.service.talk.TalkDataSource
import com.privovio.community.source.remote.service.talk.TalkDataSourceImpl
import com.privovio.community.source.remote.service.talk.TalkService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * 社群的伺服器（經 backend2 的設定與 Retrofit）、共用的 dispatcher，以及 view model 用到的 use case
 */
val communitySourceModule = module {
    // Any unqualified request for a CoroutineDispatcher gets Dispatchers.IO.
    single<CoroutineDispatcher> { Dispatchers.IO }
    single<OceanDataSource> {
        // Since this is a single, Retrofit creates the OceanCommunityService proxy once and every
        // consumer shares it.
        OceanDataSourceImpl(get(BACKEND2_SETTING), get<Retrofit>(BACKEND2_RETROFIT).create(OceanCommunityService::class.java))
    }
    single<TalkDataSource> {
        // Built the same way as the Ocean source, from backend2's setting and Retrofit, but with
        // TalkService.
        TalkDataSourceImpl(get(BACKEND2_SETTING), get<Retrofit>(BACKEND2_RETROFIT).create(TalkService::class.java))
    }
    single<MediaMobileService>(COMMUNITY_LIVE_STREAM_REMOTE_SERVICE) {
        // This is the only real MediaMobileService instance. The media-play name below points back
        // to it.
        MediaMobileServiceImpl(get(BACKEND2_SETTING), get<Retrofit>(BACKEND2_RETROFIT).create(MediaMobileApi::class.java))
    }
    // Both qualifiers resolve to one MediaMobileService and one Retrofit proxy. The video
    // repository factories look it up by this media-play name.
    single<MediaMobileService>(COMMUNITY_MEDIA_PLAY_REMOTE_SOURCE) { get(COMMUNITY_LIVE_STREAM_REMOTE_SERVICE) }

    // Each video use case gets its repository by a qualifier that another module in the list must
    // register.
    factory { FetchCMoneyVideoListUseCase(get(COMMUNITY_VIDEO_REPOSITORY)) }
    factory { FetchCMoneyBoughtVideoListUseCase(get(COMMUNITY_VIDEO_REPOSITORY)) }
    factory { FetchYoutubeVideoListUseCase(get(COMMUNITY_YOUTUBE_VIDEO_REPOSITORY)) }
    // Takes no dependencies, so it only combines lists handed to it.
    factory { CombineVideosUseCase() }
    factory { GetArticleAndQuestionUseCase(get(COMMUNITY_WRITING_REPOSITORY)) }
    // Gets the shared-preferences binding named by COMMUNITY_SHARED_PREFERENCES_NAME.
    factory { GetTagSettingsUseCase(get(COMMUNITY_SHARED_PREFERENCES_NAME)) }
    // The unqualified get() resolves to the OceanDataSource single above. The named preferences
    // supply the author id that marks the user's own comments.
    factory { GetCommentUseCase(get(), get(COMMUNITY_SHARED_PREFERENCES_NAME)) }
    factory { CreateCommentUseCase(get(), get(COMMUNITY_SHARED_PREFERENCES_NAME)) }
    factory { DeleteCommentUseCase(get()) }
    // A single, so every screen shares one StickerUseCase. It needs the CommunityDatabase binding
    // from the database module and takes both sticker DAOs from it.
    single {
        val database = get<CommunityDatabase>()
        StickerUseCase(database.stickerDao(), database.stickerLocalDao(), get(), get(COMMUNITY_SHARED_PREFERENCES_NAME))
    }
}

/**
 * 社群的全部 Koin 模組（主程式還需要 backend2 的模組）
 */
val communityModules = listOf(
    communityBaseModule,
    communityHelperModule,
    communityLocalDataSourceModule,
    communityDatabaseModule,
    communityRepositoryModule,
    communityViewModelModule,
    communitySourceModule
)
