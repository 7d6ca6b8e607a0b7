package com.privovio.community.style.common

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 載入中骨架的閃光顏色、角度、時間（毫秒）與列數
 */
@Parcelize
data class SkeletonStyle(
    @ColorRes val shimmerColor: Int = R.color.community_forumPost_shimmer_color,
    val shimmerAngle: Int = 20,
    val shimmerDuration: Int = 1000,
    val skeletonCount: Int = 5
) : Parcelable
