package com.privovio.superdaytraderk.di

import com.privovio.imagebrowser.ImageBrowserViewModel
import org.koin.core.definition.Definition

/**
 * 圖片瀏覽器 ViewModel
 */
internal val ImageBrowserViewModelDefinition: Definition<ImageBrowserViewModel> =
    {
        ImageBrowserViewModel(
            downloadImageUseCase = get(),
            getShareImageFileUseCase = get()
        )
    }
