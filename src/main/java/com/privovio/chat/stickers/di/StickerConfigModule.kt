/*
 * Registers the sticker configuration singletons with Koin, exposing the ConfigManager object and
 * the model, Gson instance and preferences it holds, plus a wrapper built from injected
 * dependencies.
 */
package com.privovio.chat.stickers.di

import com.privovio.chat.stickers.model.ConfigManager
import com.privovio.chat.stickers.model.StickerModel
import com.privovio.chat.stickers.model.StickerSharedPreferences
import com.privovio.chat.stickers.model.StickerSharedPreferencesWrapper
import com.google.gson.Gson
import org.koin.dsl.module

val stickerConfigModule = module {
    // Koin resolves definitions lazily, so this can read ConfigManager even though it is declared
    // below.
    single<StickerModel> { get<ConfigManager>().stickerModel }
    single<ConfigManager> { ConfigManager }
    single<Gson>(STICKER_CONFIG_GSON_NAMED) { get<ConfigManager>().gson }
    single<StickerSharedPreferences> { get<ConfigManager>().stickerSharedPreferences }
    single<StickerSharedPreferencesWrapper> { StickerSharedPreferencesWrapper(get(), get()) }
}
