/*
 * Provides one shared StickerUseCase built with the application dependency resolved from Koin.
 */
package com.privovio.chat.di

import com.privovio.chat.model.StickerUseCase
import org.koin.dsl.module

internal val chatModelModule = module {
    single {
        StickerUseCase(
            application = get()
        )
    }
}
