package com.privovio.chat.stickers.di

import org.koin.core.qualifier.named

/** 貼圖設定用的 Gson */
val STICKER_CONFIG_GSON_NAMED = named("sticker_config_gson")
