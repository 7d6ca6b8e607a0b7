/*
 * Declares a Koin module extension that builds the estimate use case by nesting its
 * implementations directly and taking only the innermost dependencies from the container. Data
 * from the qualified estimate repository passes up through StockCalculationUseCase,
 * StockCalculationRepositoryImpl and StockEstimateRepositoryImpl to EstimateUseCaseImpl.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculationUseCase
import com.privovio.publicfeature.estimate.repository.StockEstimateRepositoryImpl
import com.privovio.publicfeature.estimate.usecase.EstimateUseCase
import com.privovio.publicfeature.estimate.usecase.EstimateUseCaseImpl
import com.privovio.publicfeature.stockcalcaulation.repository.StockCalculationRepositoryImpl
import org.koin.core.module.Module

internal val EstimateDefinition: Module.() -> Unit =
    { domainScoped<EstimateUseCase> {
        EstimateUseCaseImpl(
            estimateRepository = StockEstimateRepositoryImpl(
                stockCalculationRepository = StockCalculationRepositoryImpl(
                    stockCalculationUseCase = StockCalculationUseCase(
                        estimateRepository = get(
                            qualifier = stockCalculationQualifier
                        ),
                        dataSourceExpiredEventManageUseCase = get(),
                        gson = get()
                    )
                )
            )
        )
    } }
