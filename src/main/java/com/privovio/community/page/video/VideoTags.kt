package com.privovio.community.page.video

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 影音頁只列出帶這些標籤的影片（空的為全部）
 */
@Parcelize
data class VideoTags(val tagList: List<Int>) : Parcelable
