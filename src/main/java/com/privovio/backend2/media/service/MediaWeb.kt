/*
 * Fetches one media item's details by numeric id. MediaService declares the GET, and MediaWebImpl
 * wraps it in BaseWeb.request, with `it` as the Authorization value. A failure reaches the caller
 * as a failed Result rather than an exception.
 */
package com.privovio.backend2.media.service

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.web.BaseWeb
import com.privovio.backend2.media.service.api.getlivevideolistbyappid.LiveStreamInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface MediaService {
    /**
     * The id is part of the path, for example Media/api/Media/42.
     */
    @GET("Media/api/Media/{id}")
    suspend fun getMediaInfo(
        @Header("Authorization") authorization: String,
        @Path("id") id: Long
    ): Response<LiveStreamInfo>
}

interface MediaWeb {
    /**
     * 取得影音資訊
     */
    suspend fun getMediaInfo(id: Long): Result<LiveStreamInfo>
}

class MediaWebImpl(setting: Setting, private val service: MediaService) : BaseWeb(setting), MediaWeb {
    override suspend fun getMediaInfo(id: Long): Result<LiveStreamInfo> = request { service.getMediaInfo(it, id) }
}
