/*
 * Creates a LineKSettingViewModel for Koin, whose only dependency, a KToggleDataStore, is looked
 * up in the scope passed to invoke.
 */
package com.privovio.superdaytraderk.di

import androidx.lifecycle.ViewModel
import com.privovio.superdaytraderk.datastore.k.toggle.KToggleDataStore
import com.privovio.superdaytraderk.view.stock.k.setting.line.LineKSettingViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LineKSettingViewModelDefinition : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * A new view model is built on each call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        LineKSettingViewModel(
            scope.get<KToggleDataStore>()
        )
}
