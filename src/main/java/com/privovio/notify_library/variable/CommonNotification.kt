package com.privovio.notify_library.variable

/**
 * 所有推播共有的欄位
 *
 * @param sn 推播序號 (統計點擊用)
 * @param analyticsId 推播分析編號
 */
data class CommonNotification(
    val sn: Long?,
    val analyticsId: Long?,
    val title: String,
    val message: String
)
