/*
 * Registers the sticker screens' view models with Koin.
 */
package com.privovio.chat.stickers.di

import com.privovio.chat.stickers.view.detail.StickerDetailViewModel
import com.privovio.chat.stickers.view.main.StickerMainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val stickerViewModelModule = module {
    viewModel { StickerMainViewModel(get()) }
    // The package id is not resolvable from the graph, so callers must pass it as a parameter when
    // requesting this view model.
    viewModel { (packageId: Int) ->
        StickerDetailViewModel(packageId, get())
    }
}
