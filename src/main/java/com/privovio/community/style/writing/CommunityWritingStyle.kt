package com.privovio.community.style.writing

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.community.style.common.SkeletonStyle
import com.privovio.community.style.writing.post.WritingPostCardStyle
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 文章頁
 */
@Parcelize
data class CommunityWritingStyle(
    @ColorRes val backgroundColor: Int = R.color.community_forum_post_backgroundColor,
    val cardStyle: WritingPostCardStyle = WritingPostCardStyle(),
    val skeletonStyle: SkeletonStyle = SkeletonStyle()
) : Parcelable
