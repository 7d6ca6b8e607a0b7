/*
 * Koin definition that builds a PickStockChipMainForceBuyViewModel, resolving three use cases and
 * its main-force-buy repository by type from the container.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.chip.mainforcebuy.PickStockChipMainForceBuyViewModel
import org.koin.core.definition.Definition

val PickStockChipMainForceBuyViewModelDefinition: Definition<PickStockChipMainForceBuyViewModel> =
    {
        PickStockChipMainForceBuyViewModel(
            instantTickUseCase = get(), stockUseCase = get(),
            tradeDateUseCase = get(), mainForceBuyRepository = get()
        )
    }
