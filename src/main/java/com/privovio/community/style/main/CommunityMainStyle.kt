package com.privovio.community.style.main

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.community.style.forum.CommunityForumStyle
import com.privovio.community.style.newpost.CommunityNewPostStyle
import com.privovio.community.style.video.CommunityVideoStyle
import com.privovio.community.style.writing.CommunityWritingStyle
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 社群主頁：頁首（圖片、標題、返回）與各分頁的樣式
 */
@Parcelize
data class CommunityMainStyle(
    @ColorRes val backgroundColor: Int = R.color.community_forum_post_backgroundColor,
    val isShowTitle: Boolean = true,
    val titleText: String = "社群",
    @ColorRes val titleTextColor: Int = R.color.community_color_151414,
    @DrawableRes val mainBackImage: Int = R.drawable.community_ic_back,
    @DrawableRes val mainImage: Int = R.drawable.community_ic_people,
    @ColorRes val mainImageBackgroundColor: Int = R.color.community_main_header_placeholder_backgroundColor,
    val forumStyle: CommunityForumStyle = CommunityForumStyle(),
    val newPostStyle: CommunityNewPostStyle = CommunityNewPostStyle(),
    val writingStyle: CommunityWritingStyle = CommunityWritingStyle(),
    val videoStyle: CommunityVideoStyle = CommunityVideoStyle()
) : Parcelable
