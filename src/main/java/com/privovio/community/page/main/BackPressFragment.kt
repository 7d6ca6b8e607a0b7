package com.privovio.community.page.main

/**
 * 自己處理返回的分頁（例如先捲回頂端）；回傳 true 表示已在頂端，可以返回
 */
interface BackPressFragment {
    fun onBackPressed(): Boolean
}
