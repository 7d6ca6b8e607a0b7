/*
 * Provides sticker objects through Koin. gson is a single shared instance, but
 * stickerSharedPreferences and stickerModel are getters, so each read builds a new instance from
 * Koin's Context and IChatRoomWeb.
 */
package com.privovio.chat.stickers.model

import android.content.Context
import com.google.gson.Gson
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * 貼圖功能的設定與模型，從 App 的 Koin 取得裝置與 web API
 */
object ConfigManager : KoinComponent {
    val gson: Gson = Gson()

    val stickerSharedPreferences: StickerSharedPreferences
        get() = StickerSharedPreferences(get<Context>())

    val stickerModel: StickerModel
        get() = StickerModel(get<Context>(), get(), StickerSharedPreferencesWrapper(stickerSharedPreferences, this))
}
