/*
 * Gives Koin a module body that binds four view model types to their definitions with factory
 * scope, so each request creates a new instance instead of sharing one.
 */
package com.privovio.cunstomgroup.di

import com.privovio.cunstomgroup.view.addstock.AddStockViewModel
import com.privovio.cunstomgroup.viewmodel.CustomGroupOperationViewModel
import com.privovio.cunstomgroup.viewmodel.EditCustomGroupViewModel
import com.privovio.cunstomgroup.viewmodel.SearchViewModel
import org.koin.core.module.Module

// Registers the custom group view models as factories.
internal object CustomGroupViewModelModulesLambda : Function1<Module, Unit> {
    override fun invoke(module: Module): Unit {
        module.factory<CustomGroupOperationViewModel>(definition = CustomGroupOperationViewModelDefinition)
        module.factory<SearchViewModel>(definition = SearchViewModelDefinition)
        // This definition reads a String at index 0 and a number at index 1, so callers must pass
        // both parameters in that order.
        module.factory<AddStockViewModel>(definition = AddStockViewModelLambda)
        module.factory<EditCustomGroupViewModel>(definition = EditCustomGroupViewModelDefinition)
    }
}
