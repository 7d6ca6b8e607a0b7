/*
 * Opens the "chat_sticker_shared_preferences" file through the application context; every instance
 * reads and writes that same file.
 */
package com.privovio.chat.stickers.model

import android.content.Context
import android.content.SharedPreferences

/**
 * 貼圖設定存放的地方；內容由 [StickerSharedPreferencesWrapper] 讀寫
 */
class StickerSharedPreferences(context: Context) {
    val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("chat_sticker_shared_preferences", Context.MODE_PRIVATE)
}
