/*
 * Keeps the video service API keys as compile-time string constants.
 */
package com.privovio.community.di

/**
 * 外部影音服務的金鑰（由建置設定；這裡沒有）
 */
internal object BuildConfig {
    const val api_youtube_key = ""
    const val api_vimeo_key = ""
}
