/*
 * Koin definition that builds MainViewModel, resolving all four of its dependencies from the
 * container; it reads no parameters.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.MainViewModel
import org.koin.core.definition.Definition

internal val MainViewModelDefinition: Definition<MainViewModel> =
    {
        MainViewModel(
            adRepository = get(),
            inAppReviewRepository = get(),
            trialAvailableUseCase = get(),
            appEventUseCase = get()
        )
    }
