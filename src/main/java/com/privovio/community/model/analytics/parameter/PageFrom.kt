/*
 * Gives the "from" values that post events record for their source page.
 */
package com.privovio.community.model.analytics.parameter

/**
 * 事件發生的頁面
 */
enum class PageFrom(val value: String) {
    FORUM("forum"),
    POST_DETAIL_PAGE("post_detail")
}
