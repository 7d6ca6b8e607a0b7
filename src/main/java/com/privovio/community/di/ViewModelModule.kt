/*
 * Registers Koin factories for the community screens' ViewModels, each built from dependencies
 * resolved out of the same Koin graph. Some definitions are keyed by the top-level named()
 * qualifiers declared here, so a caller must request them with the matching qualifier. Others are
 * keyed by type alone. Several factories also destructure runtime parameters, which the caller
 * must pass in the same order and with the same types when resolving.
 */
package com.privovio.community.di

import com.privovio.community.page.forum.ForumViewModel
import com.privovio.community.page.labelstock.LabelStockSearchViewModel
import com.privovio.community.page.livestream.LiveStreamingViewModel
import com.privovio.community.page.livestream.detail.LiveStreamDetailViewModel
import com.privovio.community.page.livestream.detail.sticker.StickerListViewModel
import com.privovio.community.page.livestream.privobex.PrivobexPlayViewModel
import com.privovio.community.page.main.CommunityMainViewModel
import com.privovio.community.page.newpost.NewPostViewModel
import com.privovio.community.page.photo.PhotoViewModel
import com.privovio.community.page.photo.detail.PhotoDetailViewModel
import com.privovio.community.page.postdetail.PostDetailViewModel
import com.privovio.community.page.video.VideoSource
import com.privovio.community.page.video.VideoViewModel
import com.privovio.community.page.videodetail.VideoDetailModel
import com.privovio.community.page.writing.WritingViewModel
import com.privovio.community.page.writingdetail.WritingDetailViewModel
import com.privovio.community.page.writingdetail.comment.CommentViewModel
import com.privovio.community.source.local.db.CommunityDatabase
import com.privovio.community.source.remote.service.ocean.OceanDataSource
import com.privovio.community.variable.forum.post.ForumPost
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Qualifier for the post detail factory below, which also needs a ForumPost parameter at
 * resolution time.
 */
val COMMUNITY_POST_DETAIL_VIEWMODEL = named("community_post_detail_viewmodel")

/**
 * 和股友好標籤
 */
val COMMUNITY_LABEL_STOCK_SEARCH_VIEWMODEL = named("community_label_stock_search_viewmodel")

/**
 * 社群主頁ViewModel
 */
val COMMUNITY_MAIN_VIEWMODEL = named("community_main_viewmodel")

/**
 * 論壇ViewModel
 */
val COMMUNITY_FORUM_VIEWMODEL = named("community_forum_viewmodel")

/**
 * 圖片頁ViewModel
 */
val COMMUNITY_PHOTO_VIEWMODEL = named("community_photo_viewmodel")

/**
 * Qualifier for the writing ViewModel; resolving WritingViewModel without it will not match this
 * definition.
 */
val COMMUNITY_WRITING_VIEW_MODEL = named("community_writing_view_model")

/**
 * 影音頁ViewModel
 */
val COMMUNITY_VIDEO_VIEWMODEL = named("community_video_viewmodel")

/**
 * Live Streaming ViewModel
 */
val COMMUNITY_LIVE_STREAMING_VIEWMODEL = named("community_live_streaming_viewmodel")

/**
 * Qualifier for the new-post ViewModel definition.
 */
val COMMUNITY_NEW_POST_VIEWMODEL = named("community_new_post_viewmodel")

/**
 * Viewmodel module
 */
val communityViewModelModule = module {

    //主頁
    viewModel(qualifier = COMMUNITY_MAIN_VIEWMODEL) { (index: Int) ->
        CommunityMainViewModel(
            user = get(),
            defaultTabIndex = index,
            sharedPreferences = get(COMMUNITY_SHARED_PREFERENCES_NAME),
            oceanDataSource = get()
        )
    }

    //社團
    viewModel(qualifier = COMMUNITY_FORUM_VIEWMODEL) {
        // Resolved once per ViewModel creation so the post fetcher, both use cases and the
        // ViewModel itself share this one OceanDataSource instance.
        val dataSource = get<OceanDataSource>()
        // PostListFetcher and the two use cases are constructed here rather than resolved from
        // Koin, so each ForumViewModel gets its own new instances.
        ForumViewModel(
            user = get(),
            postListFetcher = PostListFetcher(dataSource),
            sharedPreferences = get(COMMUNITY_SHARED_PREFERENCES_NAME),
            getFollowUseCase = GetFollowUseCase(dataSource),
            getForumSettingUseCase = GetForumSettingUseCase(dataSource),
            dataSource = dataSource
        )
    }

    //圖片
    viewModel(qualifier = COMMUNITY_PHOTO_VIEWMODEL) {
        // tagImageRemoteSource is resolved by type alone, while the preferences use the shared
        // preferences qualifier.
        PhotoViewModel(
            sharedPreferences = get(COMMUNITY_SHARED_PREFERENCES_NAME),
            tagImageRemoteSource = get()
        )
    }

    // The explicit type argument fixes the registered type; the VideoSource must be supplied by
    // the caller as the first parameter, and every use case is resolved by type alone.
    viewModel<VideoViewModel>(COMMUNITY_VIDEO_VIEWMODEL) { (videoSource: VideoSource) ->
        VideoViewModel(
            videoSource = videoSource,
            fetchCMoneyVideoListUseCase = get(),
            fetchCMoneyBoughtVideoListUseCase = get(),
            fetchYoutubeVideoListUseCase = get(),
            combineVideosUseCase = get()
        )
    }

    // The user dependency is resolved from the graph, not passed in by the caller.
    viewModel(qualifier = COMMUNITY_WRITING_VIEW_MODEL) {
        WritingViewModel(
            getArticleAndQuestionUseCase = get(),
            getTagSettingsUseCase = get(),
            user = get()
        )
    }

    // Registered by type alone, so a plain request for WritingDetailViewModel resolves here.
    viewModel {
        WritingDetailViewModel(
            fetchCommentListUseCase = get(),
            createCommentUseCase = get()
        )
    }

    //Live Streaming
    viewModel(COMMUNITY_LIVE_STREAMING_VIEWMODEL) {
        // The repository comes from its own qualifier, so a same-typed definition under another
        // name is not picked up.
        LiveStreamingViewModel(
            user = get(),
            repository = get(COMMUNITY_LIVE_STREAM_REPOSITORY)
        )
    }

    //新增貼文
    viewModel(qualifier = COMMUNITY_NEW_POST_VIEWMODEL) {
        // Needs a camera manager from the graph in addition to the user, preferences and
        // repository.
        NewPostViewModel(
            user = get(),
            cameraManager = get(),
            sharedPreferences = get(COMMUNITY_SHARED_PREFERENCES_NAME),
            newPostRepository = get(COMMUNITY_NEW_POST_REPOSITORY)
        )
    }

    //和股友好標籤
    viewModel (qualifier = COMMUNITY_LABEL_STOCK_SEARCH_VIEWMODEL) {
        // Uses the same shared preferences qualifier as the main, forum, photo and new-post
        // ViewModels.
        LabelStockSearchViewModel(
            labelStockRepository = get(COMMUNITY_LABEL_STOCK_SEARCH_REPOSITORY),
            sharedPreferences = get(COMMUNITY_SHARED_PREFERENCES_NAME)
        )
    }

    // The ForumPost passed at resolution becomes the ViewModel's post, so each post detail screen
    // holds the post it was opened with.
    viewModel(qualifier = COMMUNITY_POST_DETAIL_VIEWMODEL) { (post: ForumPost) ->
        PostDetailViewModel(
            user = get(),
            repository = get(COMMUNITY_POST_DETAIL_REPOSITORY),
            post = post
        )
    }

    // The media source is taken from a qualified definition rather than by type.
    viewModel {
        VideoDetailModel(mediaDataSource = get(COMMUNITY_MEDIA_PLAY_REMOTE_SOURCE))
    }

    // The Int parameter becomes roomId; photoDao is read from the resolved CommunityDatabase each
    // time a ViewModel is created, and context is the Android Context registered with Koin.
    viewModel { (id: Int) ->
        LiveStreamDetailViewModel(
            context = androidContext(),
            user = get(),
            photoDao = get<CommunityDatabase>().pathDao(),
            roomId = id,
            chatProRepository = get()
        )
    }

    // Only the sticker use case is needed, resolved by type.
    viewModel {
        StickerListViewModel(
            stickerUseCase = get()
        )
    }

    // Has no constructor dependencies, so nothing is resolved from the graph.
    viewModel {
        PrivobexPlayViewModel()
    }

    // Like the definition above, this is built with no arguments.
    viewModel {
        PhotoDetailViewModel()
    }

    // Get, create and delete comment use cases are all resolved by type alone.
    viewModel {
        CommentViewModel(
            getCommentUseCase = get(),
            createCommentUseCase = get(),
            deleteCommentUseCase = get(),
        )
    }
}
