/*
 * Koin definition that builds a PickStockChipDayTradeVolumeViewModel, where get() resolves its
 * three use cases and the day-trade volume repository by type each time it runs.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.chip.daytradevolume.PickStockChipDayTradeVolumeViewModel
import org.koin.core.definition.Definition

val PickStockChipDayTradeVolumeViewModelDefinition: Definition<PickStockChipDayTradeVolumeViewModel> =
    {
        PickStockChipDayTradeVolumeViewModel(
            instantTickUseCase = get(), stockUseCase = get(),
            tradeDateUseCase = get(), dayTradeVolumeRepository = get()
        )
    }
