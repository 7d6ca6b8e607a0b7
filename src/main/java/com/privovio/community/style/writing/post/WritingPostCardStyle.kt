package com.privovio.community.style.writing.post

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 文章卡片
 */
@Parcelize
data class WritingPostCardStyle(
    @ColorRes val backgroundColor: Int = R.color.community_forum_post_backgroundColor,
    @DrawableRes val vipIcon: Int = R.drawable.community_vip_only,
    @ColorRes val titleTextColor: Int = R.color.community_color_151414,
    @ColorRes val createTimeInfoTextColor: Int = R.color.community_color_666666,
    @ColorRes val createTimeTextColor: Int = R.color.community_forum_post_header_createTime_textColor,
    @ColorRes val viewCountInfoTextColor: Int = R.color.community_color_666666,
    @ColorRes val viewCountTextColor: Int = R.color.community_forum_post_header_createTime_textColor,
    @ColorRes val sourceUrlTextColor: Int = R.color.community_forum_hyperlink_textColor
) : Parcelable
