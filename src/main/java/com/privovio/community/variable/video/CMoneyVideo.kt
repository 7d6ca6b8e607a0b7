package com.privovio.community.variable.video

import java.util.Calendar

/**
 * 自家影音
 */
data class CMoneyVideo(
    val id: Long,
    val title: String,
    val thumbnailUrl: String,
    val price: Double,
    val hasAuth: Boolean,
    val createTime: Calendar
)
