package com.privovio.android_littleschoollibrary.entity

/**
 * 課程樹頂端顯示的課程資訊。
 */
data class CourseInfo(
    val title: String,
    val authorName: String,
    val totalViewCount: Int,
    val description: String,
    val rootId: Int
)
