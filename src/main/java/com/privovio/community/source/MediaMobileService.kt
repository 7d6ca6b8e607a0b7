/*
 * Declares the media service used by the video pages and implements it over a Retrofit interface.
 * Each implementation wraps its call in BaseWeb's request, which supplies the lambda's argument
 * that is sent as the Authorization header, and maps the resulting Result to the body's list or
 * URL. A missing list becomes empty, while a missing play URL becomes a failure. Live streams are
 * delivered through a callback; the other calls return their Result.
 */
package com.privovio.community.source

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.web.BaseWeb
import com.privovio.backend2.media.service.api.getlivevideolistbyappid.LiveStreamInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 影音的伺服器：直播列表、影片列表（全部或已購買）、影片播放網址與 YouTube 頻道的影片
 *
 * @see MediaMobileServiceImpl
 */
interface MediaMobileService {
    /**
     * @param chargeType 0 為全部
     */
    suspend fun getLiveStreamList(
        skipCount: Int,
        fetchCount: Int,
        chargeType: Int,
        block: suspend (Result<List<LiveStreamInfo>>) -> Unit
    )

    suspend fun getVideoList(skipCount: Int, fetchCount: Int, chargeType: Int, tags: List<Int>): Result<List<LiveStreamInfo>>

    suspend fun getBoughtVideoList(skipCount: Int, fetchCount: Int): Result<List<LiveStreamInfo>>

    suspend fun getVideoUrl(mediaId: Long): Result<String>

    /**
     * YouTube 頻道的影片，新到舊；[publishedBefore]（秒）之前的
     */
    suspend fun getYoutubeVideos(
        apiKey: String,
        channelId: String,
        pageSize: Int,
        publishedBefore: Long?
    ): Result<List<YoutubeVideoInfo>>
}

/**
 * YouTube 影片
 *
 * @property publishedAt 秒
 */
data class YoutubeVideoInfo(
    val videoId: String?,
    val title: String?,
    val thumbnailUrl: String?,
    val publishedAt: Long?
)

/**
 * Response bodies; every field is nullable, and the implementation turns null into an empty list
 * or, for the URL, into a failure.
 */
internal data class MediaListResult(val medias: List<LiveStreamInfo>?)

internal data class VideoUrlResult(val url: String?)

internal data class YoutubeVideoListResult(val videos: List<YoutubeVideoInfo>?)

/**
 * Retrofit endpoints; each sends the authorization value as a header and returns a Retrofit
 * Response rather than the bare body.
 */
internal interface MediaMobileApi {
    @GET("Media/api/LiveStream")
    suspend fun getLiveStreamList(
        @Header("Authorization") authorization: String,
        @Query("skipCount") skipCount: Int,
        @Query("fetchCount") fetchCount: Int,
        @Query("chargeType") chargeType: Int
    ): Response<MediaListResult>

    @GET("Media/api/Videos")
    suspend fun getVideoList(
        @Header("Authorization") authorization: String,
        @Query("skipCount") skipCount: Int,
        @Query("fetchCount") fetchCount: Int,
        @Query("chargeType") chargeType: Int,
        @Query("tags") tags: String
    ): Response<MediaListResult>

    @GET("Media/api/Videos/Bought")
    suspend fun getBoughtVideoList(
        @Header("Authorization") authorization: String,
        @Query("skipCount") skipCount: Int,
        @Query("fetchCount") fetchCount: Int
    ): Response<MediaListResult>

    @GET("Media/api/Videos/{id}/PlayUrl")
    suspend fun getVideoUrl(@Header("Authorization") authorization: String, @Path("id") id: Long): Response<VideoUrlResult>

    /**
     * Retrofit leaves a null query parameter out of the URL, so a call without publishedBefore
     * sends no cutoff.
     */
    @GET("Media/api/Youtube/Videos")
    suspend fun getYoutubeVideos(
        @Header("Authorization") authorization: String,
        @Query("key") apiKey: String,
        @Query("channelId") channelId: String,
        @Query("pageSize") pageSize: Int,
        @Query("publishedBefore") publishedBefore: Long?
    ): Response<YoutubeVideoListResult>
}

internal class MediaMobileServiceImpl(
    setting: Setting,
    private val api: MediaMobileApi
) : BaseWeb(setting), MediaMobileService {

    override suspend fun getLiveStreamList(
        skipCount: Int,
        fetchCount: Int,
        chargeType: Int,
        block: suspend (Result<List<LiveStreamInfo>>) -> Unit
    ) {
        // The Result is handed to block instead of being returned, after a null medias list is
        // turned into an empty one.
        block(request { api.getLiveStreamList(it, skipCount, fetchCount, chargeType) }.map { it.medias.orEmpty() })
    }

    /**
     * The tags are sent as one comma-joined query value, so [3, 7] becomes 3,7.
     */
    override suspend fun getVideoList(skipCount: Int, fetchCount: Int, chargeType: Int, tags: List<Int>) =
        request { api.getVideoList(it, skipCount, fetchCount, chargeType, tags.joinToString(",")) }.map { it.medias.orEmpty() }

    override suspend fun getBoughtVideoList(skipCount: Int, fetchCount: Int) =
        request { api.getBoughtVideoList(it, skipCount, fetchCount) }.map { it.medias.orEmpty() }

    /**
     * mapCatching turns a body without a url into a failure Result that names the media id,
     * instead of throwing to the caller.
     */
    override suspend fun getVideoUrl(mediaId: Long) = request { api.getVideoUrl(it, mediaId) }
        .mapCatching { it.url ?: throw IllegalStateException("No video url for $mediaId") }

    /**
     * The key and channel id are sent as query parameters with the authorization header, and a
     * missing videos list is mapped to an empty one.
     */
    override suspend fun getYoutubeVideos(apiKey: String, channelId: String, pageSize: Int, publishedBefore: Long?) =
        request { api.getYoutubeVideos(it, apiKey, channelId, pageSize, publishedBefore) }.map { it.videos.orEmpty() }
}
