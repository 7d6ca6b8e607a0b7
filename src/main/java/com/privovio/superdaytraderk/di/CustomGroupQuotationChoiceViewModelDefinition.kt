/*
 * Koin factory that builds CustomGroupQuotationChoiceViewModel from six dependencies, none of
 * which the caller passes.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.customgroup.quotation.choice.CustomGroupQuotationChoiceViewModel
import org.koin.core.definition.Definition

/**
 * Each get() resolves by the type of the matching constructor parameter, in declaration order.
 */
internal val CustomGroupQuotationChoiceViewModelDefinition:
        Definition<CustomGroupQuotationChoiceViewModel> = {
    CustomGroupQuotationChoiceViewModel(
        get(),
        get(),
        get(),
        get(),
        get(),
        get()
    )
}
