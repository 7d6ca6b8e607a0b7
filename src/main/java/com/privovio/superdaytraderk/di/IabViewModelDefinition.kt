package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.other.iab.IabViewModel
import org.koin.core.definition.Definition

/**
 * 購買頁 ViewModel
 */
internal val IabViewModelDefinition: Definition<IabViewModel> =
    {
        IabViewModel(
            billingUseCase = get(),
            appEventUseCase = get()
        )
    }
