/*
 * Stores the catalog as Gson JSON under "folders" and parses it with a TypeToken on every read.
 * Stores showList as comma-joined ints: [3, 1, 7] becomes "3,1,7". On read, pieces that are not
 * ints are dropped, so an empty string gives an empty list.
 */
package com.privovio.chat.stickers.model

import com.google.gson.reflect.TypeToken

/**
 * 貼圖的設定：上次取得的貼圖目錄，與使用者下載的貼圖組（依使用者排的順序）
 */
class StickerSharedPreferencesWrapper(
    private val stickerSharedPreferences: StickerSharedPreferences,
    private val configManager: ConfigManager
) {
    /**
     * Resolved on each access from the wrapped StickerSharedPreferences.
     */
    private val preferences get() = stickerSharedPreferences.preferences

    var folders: List<StickerFolder>?
        get() = preferences.getString(KEY_FOLDERS, null)?.let {
            configManager.gson.fromJson<List<StickerFolder>>(it, object : TypeToken<List<StickerFolder>>() {}.type)
        }
        set(value) = preferences.edit().putString(KEY_FOLDERS, configManager.gson.toJson(value)).apply()

    var showList: List<Int>
        get() = preferences.getString(KEY_SHOW_LIST, null)?.split(',')?.mapNotNull { it.toIntOrNull() }.orEmpty()
        set(value) = preferences.edit().putString(KEY_SHOW_LIST, value.joinToString(",")).apply()

    private companion object {
        const val KEY_FOLDERS = "folders"
        const val KEY_SHOW_LIST = "show_list"
    }
}
