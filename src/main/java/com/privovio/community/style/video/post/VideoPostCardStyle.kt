package com.privovio.community.style.video.post

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 影片卡片
 */
@Parcelize
data class VideoPostCardStyle(
    @ColorRes val backgroundColor: Int = R.color.community_forum_post_backgroundColor,
    @DrawableRes val vipIcon: Int = R.drawable.community_vip_only,
    @ColorRes val titleTextColor: Int = R.color.community_color_151414,
    @ColorRes val releaseTimeTextColor: Int = R.color.community_forum_post_header_createTime_textColor
) : Parcelable
