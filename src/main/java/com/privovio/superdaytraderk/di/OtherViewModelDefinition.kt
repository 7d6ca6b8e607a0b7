package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.other.OtherViewModel
import org.koin.core.definition.Definition

/**
 * 其他 Tab ViewModel
 */
internal val OtherViewModelDefinition: Definition<OtherViewModel> =
    {
        OtherViewModel(
            getAuthStatusUseCase = get(),
            refreshAuthStatusUseCase = get(),
            userProfileUseCase = get(),
            appEventUseCase = get()
        )
    }
