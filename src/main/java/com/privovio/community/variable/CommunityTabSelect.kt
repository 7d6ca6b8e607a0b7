package com.privovio.community.variable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 社群主頁要顯示的分頁，[selectedIdx] 為開啟時所在的分頁，[promoteVideo] 為影音頁一進入就開啟的影片 id（0 為沒有）
 */
@Parcelize
data class CommunityTabSelect(
    val isShowForum: Boolean = true,
    val isShowPhoto: Boolean = true,
    val isShowWriting: Boolean = true,
    val isShowVideo: Boolean = true,
    val isShowLiveStream: Boolean = true,
    val isShowCourse: Boolean = true,
    val selectedIdx: Int = 0,
    val promoteVideo: Long = 0L
) : Parcelable
