/*
 * Gives Koin a recipe that builds StockPropertyRepositoryImpl and hands it out as the
 * StockPropertyRepository interface.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.stockproperty.repository.StockPropertyRepository
import com.privovio.publicfeature.stockproperty.repository.StockPropertyRepositoryImpl

import org.koin.core.definition.Definition

/**
 * Its three constructor arguments are each resolved by type from the scope.
 */
internal val StockPropertyRepositoryDefinition: Definition<StockPropertyRepository>
    get() = {
        StockPropertyRepositoryImpl(
            get(),
            get(),
            get()
        )
    }
