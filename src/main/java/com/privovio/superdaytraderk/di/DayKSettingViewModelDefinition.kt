/*
 * Builds a DayKSettingViewModel for Koin from three stores resolved in the given scope:
 * DayTradeKDataStore, KMaDataStore and KIndicatorDataStore.
 */
package com.privovio.superdaytraderk.di

import androidx.lifecycle.ViewModel
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.datastore.k.indicator.KIndicatorDataStore
import com.privovio.superdaytraderk.datastore.k.ma.KMaDataStore
import com.privovio.superdaytraderk.view.stock.k.setting.day.DayKSettingViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DayKSettingViewModelDefinition : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * The three stores are passed positionally in constructor order. A store with no binding in
     * the scope makes scope.get throw before the view model exists.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        DayKSettingViewModel(
            scope.get<DayTradeKDataStore>(),
            scope.get<KMaDataStore>(),
            scope.get<KIndicatorDataStore>()
        )
}
