package com.privovio.community.variable

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 社團頁要顯示的區塊：公告、推廣，以及貼文列表中的公告
 */
@Parcelize
data class ForumPageSelect(
    val isShowAnnouncement: Boolean = false,
    val isShowPromotions: Boolean = false,
    val isShowPostAnnouncement: Boolean = false
) : Parcelable
