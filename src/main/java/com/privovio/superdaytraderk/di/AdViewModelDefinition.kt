/*
 * Builds an AdViewModel for Koin by pulling an AdRepository and an AppEventUseCase from the scope
 * it is handed.
 */
package com.privovio.superdaytraderk.di

import androidx.lifecycle.ViewModel
import com.privovio.superdaytraderk.repositoryusecase.ad.AdRepository
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.view.ad.AdViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AdViewModelDefinition : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Each call constructs a new instance, and a type with no binding in the scope makes scope.get
     * throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        AdViewModel(
            scope.get<AdRepository>(),
            scope.get<AppEventUseCase>()
        )
}
