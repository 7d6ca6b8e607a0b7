/*
 * Builds the index chance-setting view model for Koin. Its one data-store dependency is resolved
 * from the scope by type.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.chance.setting.index.ChanceSettingIndexViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 機會設定：大盤 viewModel
 */
internal object ChanceSettingIndexViewModelFactory :
    (Scope, ParametersHolder) -> ChanceSettingIndexViewModel {

    /**
     * The parameters are never read, so a caller may pass none.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChanceSettingIndexViewModel {
        return ChanceSettingIndexViewModel(
            dayTradeKDataStore = scope.get()
        )
    }
}
