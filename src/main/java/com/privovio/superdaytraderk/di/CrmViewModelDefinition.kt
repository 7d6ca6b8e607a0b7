package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.crm.CrmViewModel
import org.koin.core.definition.Definition

/**
 * CRM ViewModel
 */
internal val CrmViewModelDefinition: Definition<CrmViewModel> =
    {
        CrmViewModel(
            getCrmUrlUseCase = get()
        )
    }
