package com.privovio.community.style.video

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.community.style.common.SkeletonStyle
import com.privovio.community.style.video.post.VideoPostCardStyle
import com.privovio.community.style.web.CommunityWebStyle
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 影音頁與播放頁
 */
@Parcelize
data class CommunityVideoStyle(
    @ColorRes val backgroundColor: Int = R.color.community_forum_post_backgroundColor,
    val cardStyle: VideoPostCardStyle = VideoPostCardStyle(),
    val detailStyle: CommunityWebStyle = CommunityWebStyle(),
    val skeletonStyle: SkeletonStyle = SkeletonStyle()
) : Parcelable
