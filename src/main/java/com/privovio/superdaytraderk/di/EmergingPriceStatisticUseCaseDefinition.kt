/*
 * Koin definition that supplies the PriceStatisticUseCase for 興櫃 products. Each invoke builds a
 * new EmergingPriceStatisticRepositoryImpl from three scope lookups and wraps it in
 * PriceStatisticUseCaseImpl. Only the repository makes the result specific to a market.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.pricestatistic.repository.EmergingPriceStatisticRepositoryImpl
import com.privovio.publicfeature.pricestatistic.repository.PriceStatisticRepository
import com.privovio.publicfeature.pricestatistic.usecase.PriceStatisticUseCase
import com.privovio.publicfeature.pricestatistic.usecase.PriceStatisticUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * [PriceStatisticUseCase] for 興櫃 Product
 */
internal object EmergingPriceStatisticUseCaseDefinition :
    Function2<Scope, ParametersHolder, PriceStatisticUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PriceStatisticUseCase {
        // The calculation and tick sources come from qualifier-specific bindings, and the tick one
        // is the price-statistics variant. The expired-event use case is the unqualified default,
        // so a wrong or missing qualifier here breaks resolution at invoke time.
        val repository: PriceStatisticRepository =
            EmergingPriceStatisticRepositoryImpl(
                emergingStockCalculationRepository = scope.get(
                    qualifier = emergingStockCalculationQualifier
                ),
                pricesTickRepository = scope.get(
                    qualifier = priceStatisticsEmergingStockTickQualifier
                ),
                dataSourceExpiredEventManageUseCase = scope.get()
            )
        // The same wrapper class is used for every market shown here.
        return PriceStatisticUseCaseImpl(repository)
    }
}
