package com.privovio.community.page.main

/**
 * 主程式在使用者按返回時呼叫；回傳 true 表示社群不處理，主程式照常返回
 */
interface BackPressesHandler {
    fun onBackPressed(): Boolean
}
