/*
 * The next page parentId is the page_token extra of the last browsable child; it is null when no
 * child is browsable or that extra is missing.
 */
package com.privovio.community.page.livestream.privobex

import android.support.v4.media.MediaBrowserCompat

internal object Utils {

    /** 子項目中指向下一頁的項目，在描述的 extras 帶著下一頁的 parentId */
    const val PAGE_TOKEN_KEY = "page_token"

    /**
     * 一頁子項目的下一頁 parentId；最後一頁為 null
     */
    fun extractPageToken(children: List<MediaBrowserCompat.MediaItem>): String? =
        children.lastOrNull { it.isBrowsable }?.description?.extras?.getString(PAGE_TOKEN_KEY)
}
