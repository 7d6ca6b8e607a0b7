/*
 * Koin definition that builds a CustomGroupWrapperViewModel, resolving its custom-group use case
 * from the container.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.customgroup.wrapper.CustomGroupWrapperViewModel
import org.koin.core.definition.Definition

val CustomGroupWrapperViewModelDefinition: Definition<CustomGroupWrapperViewModel> = {
    CustomGroupWrapperViewModel(customGroupUseCase = get())
}
