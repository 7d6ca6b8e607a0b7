/*
 * One entry of the video page. It wraps either an own video or a YouTube video behind the same
 * abstract fields, so callers can read both kinds through VideoPost.
 */
package com.privovio.community.variable.video

import java.util.Calendar

/**
 * 影音頁的一則影片
 */
sealed class VideoPost {
    abstract val id: String
    abstract val title: String
    abstract val thumbnailUrl: String
    abstract val price: Double
    abstract val hasAuth: Boolean
    abstract val time: Calendar

    data class CMoneyPost(val video: CMoneyVideo) : VideoPost() {
        /**
         * The numeric id is exposed as text to share the String type with YouTube ids, e.g. 42
         * becomes "42".
         */
        override val id: String get() = video.id.toString()
        override val title: String get() = video.title
        override val thumbnailUrl: String get() = video.thumbnailUrl
        override val price: Double get() = video.price
        override val hasAuth: Boolean get() = video.hasAuth
        override val time: Calendar get() = video.createTime

        /**
         * Free only when the price is exactly 0.0.
         */
        fun isFree(): Boolean = price == 0.0
    }

    data class YoutubePost(val video: YoutubeVideo) : VideoPost() {
        override val id: String get() = video.videoId
        override val title: String get() = video.title
        override val thumbnailUrl: String get() = video.thumbnailUrl
        /**
         * YouTube entries always report price 0.0 and granted access.
         */
        override val price: Double get() = 0.0
        override val hasAuth: Boolean get() = true
        override val time: Calendar get() = video.pubDate
    }
}
