/*
 * Fetches one page of a YouTube channel's videos through MediaMobileService, passing the apiKey
 * held by the implementation, and maps each entry to a YoutubeVideo on the injected dispatcher.
 * Entries without a videoId are dropped. A missing title or thumbnail becomes empty, and a missing
 * publishedAt becomes time 0.
 */
package com.privovio.community.model.youtubevideo

import com.privovio.community.source.MediaMobileService
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.video.YoutubeVideo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * YouTube 頻道的影片
 */
interface YoutubeVideoRepository {
    suspend fun getVideos(channelId: String, pageSize: Int, publishedBefore: Long?): Result<List<YoutubeVideo>>
}

internal class YoutubeVideoRepositoryImpl(
    private val service: MediaMobileService,
    private val apiKey: String,
    private val dispatcher: CoroutineDispatcher
) : YoutubeVideoRepository {

    override suspend fun getVideos(channelId: String, pageSize: Int, publishedBefore: Long?) = withContext(dispatcher) {
        // publishedBefore is passed on as given, null included. A failed call is returned without
        // mapping.
        service.getYoutubeVideos(apiKey, channelId, pageSize, publishedBefore).map { list ->
            list.mapNotNull { info ->
                YoutubeVideo(
                    videoId = info.videoId ?: return@mapNotNull null,
                    title = info.title.orEmpty(),
                    thumbnailUrl = info.thumbnailUrl.orEmpty(),
                    pubDate = ForumPost.timeSecondsToCal(info.publishedAt ?: 0)
                )
            }
        }
    }
}
