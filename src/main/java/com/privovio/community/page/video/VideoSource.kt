/*
 * Serializable, so a value can be put in a Bundle or an intent extra.
 */
package com.privovio.community.page.video

import java.io.Serializable

/**
 * 影音頁列出的影片：全部的（[Paid]）或會員買過的（[Bought]）
 */
enum class VideoSource : Serializable {
    Paid,
    Bought
}
