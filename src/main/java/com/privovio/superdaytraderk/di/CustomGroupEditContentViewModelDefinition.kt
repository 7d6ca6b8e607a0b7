/*
 * Koin definition that builds a CustomGroupEditContentViewModel from a caller-supplied group id
 * and the container's custom-group use case.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.customgroup.edit.content.CustomGroupEditContentViewModel
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder

val CustomGroupEditContentViewModelDefinition: Definition<CustomGroupEditContentViewModel> = { holder: ParametersHolder ->
    CustomGroupEditContentViewModel(
        groupId = holder.elementAt<String>(0, String::class),
        customGroupUseCase = get()
    )
}
