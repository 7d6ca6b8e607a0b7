/*
 * Use cases that load videos and merge them into one list ordered by time. The two in-house
 * fetchers always ask the repository for items starting at 0 and ending at skipCount + fetchCount,
 * so each call returns everything read so far rather than only the new page. The YouTube fetcher
 * keeps its own list across calls and merges each new page into it. CombineVideosUseCase wraps
 * both kinds as VideoPost and sorts them newest first on Dispatchers.Default.
 */
package com.privovio.community.model.usecase.video

import com.privovio.community.model.video.VideoRepository
import com.privovio.community.model.youtubevideo.YoutubeVideoRepository
import com.privovio.community.variable.video.CMoneyVideo
import com.privovio.community.variable.video.VideoPost
import com.privovio.community.variable.video.YoutubeVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 自家影片：已讀到 [skipCount] 則時，讀到第 skipCount + fetchCount 則為止的全部
 */
class FetchCMoneyVideoListUseCase(private val repository: VideoRepository) {
    suspend operator fun invoke(
        skipCount: Int,
        fetchCount: Int,
        chargeType: Int,
        tags: List<Int>,
        block: suspend (Result<List<CMoneyVideo>>) -> Unit
    ) {
        // Skip is fixed at 0 and the count is skipCount + fetchCount. For example, skipCount 20
        // and fetchCount 10 requests items 0 to 29. A failed Result is passed to block as well.
        block(repository.getVideos(0, skipCount + fetchCount, chargeType, tags))
    }
}

/**
 * 已購買的影片，讀法同 [FetchCMoneyVideoListUseCase]
 */
class FetchCMoneyBoughtVideoListUseCase(private val repository: VideoRepository) {
    suspend operator fun invoke(skipCount: Int, fetchCount: Int, block: suspend (Result<List<CMoneyVideo>>) -> Unit) {
        block(repository.getBoughtVideos(0, skipCount + fetchCount))
    }
}

/**
 * YouTube 頻道的影片：每次讀 [publishedBefore] 之前的一頁，結果為至今讀到的全部
 */
class FetchYoutubeVideoListUseCase(private val repository: YoutubeVideoRepository) {
    /**
     * Videos read so far. The list is shared by every call on this instance and is never cleared
     * here, so it keeps growing across pages.
     */
    private val videos = mutableListOf<YoutubeVideo>()

    /**
     * On success, the page is merged with the stored videos, and distinctBy on videoId keeps the
     * copy already stored. The result is sorted newest first by pubDate. On failure, the stored
     * list is left untouched and the failure is returned.
     */
    suspend operator fun invoke(youtubeChannelId: String, pageSize: Int, publishedBefore: Long?): Result<List<YoutubeVideo>> =
        repository.getVideos(youtubeChannelId, pageSize, publishedBefore).map { page ->
            val merged = (videos + page).distinctBy { it.videoId }.sortedByDescending { it.pubDate }
            // Replacing the stored list lets the next page merge against everything read so far.
            videos.clear()
            videos.addAll(merged)
            merged
        }
}

/**
 * 自家影片與 YouTube 影片依時間合併，新到舊
 */
class CombineVideosUseCase {
    suspend operator fun invoke(cmoneyVideos: List<CMoneyVideo>, youtubeVideos: List<YoutubeVideo>): List<VideoPost> =
        withContext(Dispatchers.Default) {
            (cmoneyVideos.map { VideoPost.CMoneyPost(it) } + youtubeVideos.map { VideoPost.YoutubePost(it) })
                .sortedByDescending { it.time }
        }
}
