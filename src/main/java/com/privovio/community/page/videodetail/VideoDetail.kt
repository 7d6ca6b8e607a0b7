/*
 * Each subclass is @Parcelize, so either kind of video can be passed in a Bundle, and a when over
 * the sealed type can cover both without an else branch.
 */
package com.privovio.community.page.videodetail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 要播放的影片：自家影片（媒體 id）或 YouTube 影片
 */
sealed class VideoDetail : Parcelable {
    @Parcelize
    data class CMoneyVideo(val id: Long) : VideoDetail()

    @Parcelize
    data class YoutubeVideo(val id: String) : VideoDetail()
}
