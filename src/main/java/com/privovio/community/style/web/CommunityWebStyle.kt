package com.privovio.community.style.web

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 網頁（影片播放）頁的標題列
 */
@Parcelize
data class CommunityWebStyle(
    @ColorRes val backgroundColor: Int = R.color.community_video_detail_bg,
    @DrawableRes val backIcon: Int = R.drawable.community_ic_back,
    val title: String = "影音",
    @ColorRes val titleTextColor: Int = R.color.community_color_ffffff
) : Parcelable
