/*
 * Gives Koin a definition that builds a CustomGroupSettingViewModel from a DayTradeKDataStore and
 * a TrialAvailableUseCase found in the scope.
 */
package com.privovio.superdaytraderk.di

import androidx.lifecycle.ViewModel
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.repositoryusecase.trial.TrialAvailableUseCase
import com.privovio.superdaytraderk.view.main.customgroup.setting.CustomGroupSettingViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CustomGroupSettingViewModelDefinition : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Resolution happens on every invoke, so the view model receives whatever instances the scope
     * holds at that moment.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        CustomGroupSettingViewModel(
            scope.get<DayTradeKDataStore>(),
            scope.get<TrialAvailableUseCase>()
        )
}
