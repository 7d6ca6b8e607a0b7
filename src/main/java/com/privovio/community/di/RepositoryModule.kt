/*
 * Registers the community repositories in a Koin module, so callers resolve each one by its
 * interface type and, for most, by a named qualifier. Each definition gets its own dependencies
 * (sources, dispatchers, services, database) from the same container through get(). Those bindings
 * must be in a loaded module before a repository is first requested. Most entries are singletons,
 * while the two video repositories are factories. The chat and profile repositories carry no
 * qualifier.
 */
package com.privovio.community.di

import com.privovio.backend2.profile.service.ProfileWeb
import com.privovio.community.model.forum.ForumRepository
import com.privovio.community.model.labelstock.LabelStockRepository
import com.privovio.community.model.livestream.LiveStreamProRepository
import com.privovio.community.model.livestream.LiveStreamRepository
import com.privovio.community.model.livestream.detail.chat.ChatProRepository
import com.privovio.community.model.livestream.detail.chat.ChatRepository
import com.privovio.community.model.livestream.detail.chat.PhotoUploadHelper
import com.privovio.community.model.newpost.NewPostRepository
import com.privovio.community.model.postdetail.PostDetailRepository
import com.privovio.community.model.profile.ProfileRepository
import com.privovio.community.model.profile.ProfileRepositoryImpl
import com.privovio.community.model.video.VideoRepository
import com.privovio.community.model.writing.WritingRepository
import com.privovio.community.model.youtubevideo.YoutubeVideoRepository
import com.privovio.community.source.MediaMobileService
import com.privovio.community.source.local.db.CommunityDatabase
import com.privovio.community.source.remote.service.talk.TalkDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * These qualifiers are public so that injecting code can ask for the same named definition. A
 * lookup that omits the qualifier or uses another one does not match these entries.
 */
val COMMUNITY_POST_DETAIL_REPOSITORY = named("community_post_detail_repository")
val COMMUNITY_FORUM_REPOSITORY = named("community_forum_repository")
val COMMUNITY_VIDEO_REPOSITORY = named("community_video_repository")
val COMMUNITY_YOUTUBE_VIDEO_REPOSITORY = named("community_youtube_video_repository")
val COMMUNITY_WRITING_REPOSITORY = named("community_writing_repository")
val COMMUNITY_NEW_POST_REPOSITORY = named("community_new_post_repository")
val COMMUNITY_LABEL_STOCK_SEARCH_REPOSITORY =
    named("community_label_stock_search_repository")
val COMMUNITY_LIVE_STREAM_REPOSITORY = named("community_live_stream_repository")

val communityRepositoryModule = module {
    // A single is built once per container, on its first request. Its get() calls pick their
    // bindings by the parameter types of the creator function, so a missing binding fails at that
    // first request.
    single<ForumRepository>(COMMUNITY_FORUM_REPOSITORY) {
        createForumRepository(
            source = get(),
            dispatcher = get()
        )
    }

    single<NewPostRepository>(COMMUNITY_NEW_POST_REPOSITORY) {
        createNewPostRepository(
            source = get(),
            dispatcher = get()
        )
    }

    single<LabelStockRepository>(COMMUNITY_LABEL_STOCK_SEARCH_REPOSITORY) {
        createLabelStockRepository(
            source = get(),
            dispatcher = get()
        )
    }

    single<PostDetailRepository>(COMMUNITY_POST_DETAIL_REPOSITORY) {
        createPostDetailRepository(
            source = get(),
            dispatcher = get()
        )
    }

    single<WritingRepository>(COMMUNITY_WRITING_REPOSITORY) {
        createWritingRepository(
            source = get(),
            dispatcher = get()
        )
    }

    // As a factory, every injection builds a new instance. The API key is read from BuildConfig
    // rather than from the container.
    factory<YoutubeVideoRepository>(COMMUNITY_YOUTUBE_VIDEO_REPOSITORY) {
        createYoutubeVideoRepository(
            apiKey = BuildConfig.api_youtube_key,
            dispatcher = get()
        )
    }


    single<LiveStreamRepository>(COMMUNITY_LIVE_STREAM_REPOSITORY) {
        // The media service is requested under a named qualifier, so an unqualified
        // MediaMobileService binding would not be chosen here.
        LiveStreamProRepository(mediaService = get<MediaMobileService>(COMMUNITY_LIVE_STREAM_REMOTE_SERVICE))
    }

    // The PhotoUploadHelper is built inline rather than resolved, so only this repository holds
    // it. Its DAO is taken from whichever CommunityDatabase the container provides.
    single<ChatRepository> {
        ChatProRepository(
            photoUploadHelper = PhotoUploadHelper(
                context = androidContext(),
                photoDao = get<CommunityDatabase>().pathDao()
            ),
            talkDataSource = get<TalkDataSource>(),
            0
        )
    }


    // This is also a factory, so each lookup yields a fresh instance configured with the key from
    // BuildConfig.
    factory<VideoRepository>(COMMUNITY_VIDEO_REPOSITORY) {
        createVideoRepository(
            apiKey = BuildConfig.api_vimeo_key,
            dispatcher = get()
        )
    }

    // This entry is unqualified, so a plain get<ProfileRepository>() returns this one shared
    // instance.
    single<ProfileRepository> {
        ProfileRepositoryImpl(
            profileWeb = get<ProfileWeb>(),
            communityDatabase = get<CommunityDatabase>()
        )
    }
}
