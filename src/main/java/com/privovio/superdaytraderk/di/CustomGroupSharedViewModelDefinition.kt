/*
 * Koin definition that builds a CustomGroupSharedViewModel, where get() resolves each of its four
 * dependencies by type from the container.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupSharedViewModel
import org.koin.core.definition.Definition

val CustomGroupSharedViewModelDefinition: Definition<CustomGroupSharedViewModel> = {
    CustomGroupSharedViewModel(
        customChoiceDataStore = get(), tradeDateUseCase = get(),
        dayTradeKDataStore = get(), customGroupUseCase = get()
    )
}
