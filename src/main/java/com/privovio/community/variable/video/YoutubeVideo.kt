package com.privovio.community.variable.video

import java.util.Calendar

/**
 * YouTube 頻道的影片
 */
data class YoutubeVideo(
    val videoId: String,
    val title: String,
    val thumbnailUrl: String,
    val pubDate: Calendar
)
