/*
 * Koin factory for CustomGroupQuotationNormalViewModel, built from one group id the caller passes
 * and six resolved dependencies.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.customgroup.quotation.normal.CustomGroupQuotationNormalViewModel
import org.koin.core.definition.Definition

/**
 * The group id comes from the first injection parameter, so callers must supply it through
 * parametersOf.
 */
internal val CustomGroupQuotationNormalViewModelDefinition:
        Definition<CustomGroupQuotationNormalViewModel> = { (groupId: String) ->
    CustomGroupQuotationNormalViewModel(
        groupId,
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
