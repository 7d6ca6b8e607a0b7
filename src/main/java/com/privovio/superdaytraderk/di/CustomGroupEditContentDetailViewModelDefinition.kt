/*
 * Koin definition that builds a CustomGroupEditContentDetailViewModel from a caller-supplied group
 * id and two use cases resolved from the container.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.customgroup.edit.content.detail.CustomGroupEditContentDetailViewModel
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder

val CustomGroupEditContentDetailViewModelDefinition: Definition<CustomGroupEditContentDetailViewModel> =
    { holder: ParametersHolder ->
        CustomGroupEditContentDetailViewModel(
            groupId = holder.elementAt<String>(0, String::class),
            customGroupUseCase = get(),
            stockUseCase = get()
        )
    }
