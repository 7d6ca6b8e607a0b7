/*
 * Builds each repository implementation from the shared Ocean data source and a coroutine
 * dispatcher, for use by the repository module. Factories declared on Koin's Scope resolve extra
 * dependencies themselves. Those are the Android context for the repositories that upload images,
 * and the MediaMobileService bound to the media-play qualifier for the two video repositories.
 * Both video factories take an API key, but only the YouTube one passes it on.
 */
package com.privovio.community.di

import com.privovio.community.model.forum.ForumRepository
import com.privovio.community.model.labelstock.LabelStockRepository
import com.privovio.community.model.labelstock.LabelStockRepositoryImpl
import com.privovio.community.model.newpost.NewPostRepository
import com.privovio.community.model.newpost.NewPostRepositoryImpl
import com.privovio.community.model.postdetail.PostDetailRepository
import com.privovio.community.model.postdetail.PostDetailRepositoryImpl
import com.privovio.community.model.video.VideoRepository
import com.privovio.community.model.video.VideoRepositoryImpl
import com.privovio.community.model.writing.WritingRepository
import com.privovio.community.model.writing.WritingRepositoryImpl
import com.privovio.community.model.youtubevideo.YoutubeVideoRepository
import com.privovio.community.model.youtubevideo.YoutubeVideoRepositoryImpl
import com.privovio.community.source.MediaMobileService
import com.privovio.community.source.remote.service.ocean.OceanDataSource
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope

/**
 * A plain function is enough here, since nothing beyond the two arguments is resolved from Koin.
 */
internal fun createForumRepository(source: OceanDataSource, dispatcher: CoroutineDispatcher): ForumRepository =
    ForumRepositoryImpl(source, dispatcher)

/**
 * Only stores the source and dispatcher, because ForumRepository declares no members to implement.
 */
internal class ForumRepositoryImpl(
    private val source: OceanDataSource,
    private val dispatcher: CoroutineDispatcher
) : ForumRepository

/**
 * Declared on Scope so androidContext() can supply the Context that NewPostRepositoryImpl uses to
 * compress picked images before upload. It needs a Koin setup with an Android context registered.
 */
internal fun Scope.createNewPostRepository(source: OceanDataSource, dispatcher: CoroutineDispatcher): NewPostRepository =
    NewPostRepositoryImpl(androidContext(), source, dispatcher)

/**
 * LabelStockRepositoryImpl runs each search on the given dispatcher through withContext.
 */
internal fun createLabelStockRepository(source: OceanDataSource, dispatcher: CoroutineDispatcher): LabelStockRepository =
    LabelStockRepositoryImpl(source, dispatcher)

/**
 * Uses the same context lookup as the new-post factory, because replies on the detail page can
 * also upload an image.
 */
internal fun Scope.createPostDetailRepository(source: OceanDataSource, dispatcher: CoroutineDispatcher): PostDetailRepository =
    PostDetailRepositoryImpl(androidContext(), source, dispatcher)

/**
 * Needs no Koin lookup, so it is a plain function like the forum and stock factories.
 */
internal fun createWritingRepository(source: OceanDataSource, dispatcher: CoroutineDispatcher): WritingRepository =
    WritingRepositoryImpl(source, dispatcher)

/**
 * YouTube 的影片經影音伺服器讀取（[apiKey] 一併帶上）
 */
internal fun Scope.createYoutubeVideoRepository(apiKey: String, dispatcher: CoroutineDispatcher): YoutubeVideoRepository =
    YoutubeVideoRepositoryImpl(get<MediaMobileService>(COMMUNITY_MEDIA_PLAY_REMOTE_SOURCE), apiKey, dispatcher)

/**
 * 自家影片（[apiKey] 為播放服務的金鑰，列表不需要）
 */
@Suppress("UNUSED_PARAMETER")
internal fun Scope.createVideoRepository(apiKey: String, dispatcher: CoroutineDispatcher): VideoRepository =
    VideoRepositoryImpl(get<MediaMobileService>(COMMUNITY_MEDIA_PLAY_REMOTE_SOURCE), dispatcher)
