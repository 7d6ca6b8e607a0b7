/*
 * Gives Koin a recipe that builds StockPropertyUseCaseImpl and hands it out as the
 * StockPropertyUseCase interface.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCaseImpl

import org.koin.core.definition.Definition

/**
 * Both dependencies are resolved by type when this lambda runs.
 */
internal val StockPropertyUseCaseDefinition: Definition<StockPropertyUseCase>
    get() = {
        StockPropertyUseCaseImpl(
            get(),
            get()
        )
    }
