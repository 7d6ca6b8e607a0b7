/*
 * Koin definition that builds a CustomGroupEditGroupViewModel, resolving its custom-group use case
 * from the container.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.customgroup.edit.group.CustomGroupEditGroupViewModel
import org.koin.core.definition.Definition

val CustomGroupEditGroupViewModelDefinition: Definition<CustomGroupEditGroupViewModel> = {
    CustomGroupEditGroupViewModel(customGroupUseCase = get())
}
