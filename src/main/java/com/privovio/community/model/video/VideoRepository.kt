/*
 * Loads in-house video lists from MediaMobileService on the injected dispatcher and maps each
 * LiveStreamInfo to a CMoneyVideo. Both list calls share toVideos, which fills missing fields with
 * an empty string, 0.0, false or time 0.
 */
package com.privovio.community.model.video

import com.privovio.backend2.media.service.api.getlivevideolistbyappid.LiveStreamInfo
import com.privovio.community.source.MediaMobileService
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.video.CMoneyVideo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * 自家影片：全部或已購買的
 */
interface VideoRepository {
    suspend fun getVideos(skipCount: Int, fetchCount: Int, chargeType: Int, tags: List<Int>): Result<List<CMoneyVideo>>

    suspend fun getBoughtVideos(skipCount: Int, fetchCount: Int): Result<List<CMoneyVideo>>
}

internal class VideoRepositoryImpl(
    private val service: MediaMobileService,
    private val dispatcher: CoroutineDispatcher
) : VideoRepository {

    /**
     * A service failure passes through unchanged; only a successful list is mapped.
     */
    override suspend fun getVideos(skipCount: Int, fetchCount: Int, chargeType: Int, tags: List<Int>) =
        withContext(dispatcher) { service.getVideoList(skipCount, fetchCount, chargeType, tags).map { it.toVideos() } }

    override suspend fun getBoughtVideos(skipCount: Int, fetchCount: Int) =
        withContext(dispatcher) { service.getBoughtVideoList(skipCount, fetchCount).map { it.toVideos() } }

    /**
     * An entry with a null id is dropped through return@mapNotNull null. A missing createTime is
     * treated as 0 seconds before ForumPost.timeSecondsToCal converts it.
     */
    private fun List<LiveStreamInfo>.toVideos() = mapNotNull { info ->
        CMoneyVideo(
            id = info.id ?: return@mapNotNull null,
            title = info.title.orEmpty(),
            thumbnailUrl = info.previewImageUrl.orEmpty(),
            price = info.price ?: 0.0,
            hasAuth = info.hasAuth ?: false,
            createTime = ForumPost.timeSecondsToCal(info.createTime ?: 0)
        )
    }
}
