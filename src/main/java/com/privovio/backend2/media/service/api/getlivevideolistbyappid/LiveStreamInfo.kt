package com.privovio.backend2.media.service.api.getlivevideolistbyappid

/**
 * 直播／影音資訊，時間皆為秒
 */
data class LiveStreamInfo(
    val id: Long?,
    val title: String?,
    val subtitle: String?,
    val createTime: Long?,
    val startTime: Long?,
    val endTime: Long?,
    val hasAuth: Boolean?,
    val isVIP: Boolean?,
    val onlineCount: Int?,
    val previewImageUrl: String?,
    val authorName: String?,
    val price: Double?
)
