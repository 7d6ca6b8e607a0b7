/*
 * Gives Koin a recipe that builds StockStatusUseCaseImpl and hands it out as the
 * StockStatusUseCase interface.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.stocktradestatus.StockStatusUseCase
import com.privovio.publicfeature.stocktradestatus.StockStatusUseCaseImpl

import org.koin.core.definition.Definition

/**
 * Five get() calls resolve the constructor's parameters by type, in the order they are declared.
 */
internal val StockStatusUseCaseDefinition: Definition<StockStatusUseCase>
    get() = {
        StockStatusUseCaseImpl(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
