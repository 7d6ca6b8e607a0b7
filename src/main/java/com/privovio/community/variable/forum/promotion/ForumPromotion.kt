package com.privovio.community.variable.forum.promotion

import java.util.Calendar

/**
 * 社團推廣
 */
data class ForumPromotion(
    val id: Long,
    val title: String,
    val imageUrl: String,
    val createTime: Calendar
)
