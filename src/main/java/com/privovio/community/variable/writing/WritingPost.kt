/*
 * Article entry for the writing page, with price, view count and target page URL.
 */
package com.privovio.community.variable.writing

import java.util.Calendar

/**
 * 文章頁的一篇文章
 *
 * @property targetPageUrl 文章網頁
 */
data class WritingPost(
    val id: Long,
    val title: String,
    val imageUrl: String,
    val targetPageUrl: String,
    val price: Int,
    val viewCount: Int,
    val createTime: Calendar
) {
    /**
     * Computed on each read; true only when the price is exactly 0.
     */
    val isFree: Boolean get() = price == 0
}
