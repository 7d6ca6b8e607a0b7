/*
 * Koin definition that builds a PickStockChipMainForceSellViewModel, resolving three use cases and
 * its main-force-sell repository by type from the container.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.chip.mainforcesell.PickStockChipMainForceSellViewModel
import org.koin.core.definition.Definition

val PickStockChipMainForceSellViewModelDefinition: Definition<PickStockChipMainForceSellViewModel> =
    {
        PickStockChipMainForceSellViewModel(
            instantTickUseCase = get(), stockUseCase = get(),
            tradeDateUseCase = get(), mainForceSellRepository = get()
        )
    }
