package com.privovio.community.variable.forum.post

/**
 * 區塊標題（例如公告），[isShowTitle] 為 false 時只留下摺疊列
 */
data class BlockTitle(
    val titleName: String,
    val isShowTitle: Boolean
) : ForumViewData
