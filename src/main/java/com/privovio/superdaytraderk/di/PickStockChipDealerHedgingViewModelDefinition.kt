/*
 * Koin definition that builds a PickStockChipDealerHedgingViewModel, resolving three use cases and
 * its dealer-hedging repository by type from the container.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.chip.dealerhedging.PickStockChipDealerHedgingViewModel
import org.koin.core.definition.Definition

val PickStockChipDealerHedgingViewModelDefinition: Definition<PickStockChipDealerHedgingViewModel> =
    {
        PickStockChipDealerHedgingViewModel(
            instantTickUseCase = get(), stockUseCase = get(),
            tradeDateUseCase = get(), dealerHedgingRepository = get()
        )
    }
