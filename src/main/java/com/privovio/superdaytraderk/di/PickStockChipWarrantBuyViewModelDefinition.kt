/*
 * Koin definition that builds a PickStockChipWarrantBuyViewModel, resolving three use cases and
 * its warrant-buy repository by type from the container.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.pickstock.chip.warrantbuy.PickStockChipWarrantBuyViewModel
import org.koin.core.definition.Definition

val PickStockChipWarrantBuyViewModelDefinition: Definition<PickStockChipWarrantBuyViewModel> =
    {
        PickStockChipWarrantBuyViewModel(
            instantTickUseCase = get(), stockUseCase = get(),
            tradeDateUseCase = get(), warrantBuyRepository = get()
        )
    }
