/*
 * Koin definition that builds a ChanceSettingStockViewModel, resolving its data store from the
 * container when it runs.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.chance.setting.stock.ChanceSettingStockViewModel
import org.koin.core.definition.Definition

val ChanceSettingStockViewModelDefinition: Definition<ChanceSettingStockViewModel> = {
    ChanceSettingStockViewModel(dayTradeKDataStore = get())
}
