package com.privovio.community.style.forum.blocktitle

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 區塊標題（公告）列
 */
@Parcelize
data class ForumBlockTitleStyle(
    @ColorRes val backgroundColor: Int = R.color.community_forum_page_header_announcement_backgroundColor,
    @ColorRes val titleTextColor: Int = R.color.community_color_151414,
    @DrawableRes val foldArrow: Int = R.drawable.community_ic_announcement_next
) : Parcelable
