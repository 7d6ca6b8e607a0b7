/*
 * Koin definition that supplies the PriceStatisticUseCase for 零股 products. It wires the sporadic
 * calculation source and the price-statistics sporadic tick source into
 * OddLotPriceStatisticRepositoryImpl. It then wraps that repository in the shared
 * PriceStatisticUseCaseImpl.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.pricestatistic.repository.OddLotPriceStatisticRepositoryImpl
import com.privovio.publicfeature.pricestatistic.repository.PriceStatisticRepository
import com.privovio.publicfeature.pricestatistic.usecase.PriceStatisticUseCase
import com.privovio.publicfeature.pricestatistic.usecase.PriceStatisticUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * [PriceStatisticUseCase] for 零股 Product
 */
internal object OddLotPriceStatisticUseCaseDefinition :
    Function2<Scope, ParametersHolder, PriceStatisticUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PriceStatisticUseCase {
        // The tick source uses priceStatisticsSporadicStockTickQualifier, not the
        // sporadicStockTickQualifier that the odd-lot trade history definition uses. Keep them
        // distinct when editing either file.
        val repository: PriceStatisticRepository =
            OddLotPriceStatisticRepositoryImpl(
                sporadicStockCalculationRepository = scope.get(
                    qualifier = sporadicStockCalculationQualifier
                ),
                sporadicStockTickRepository = scope.get(
                    qualifier = priceStatisticsSporadicStockTickQualifier
                ),
                dataSourceExpiredEventManageUseCase = scope.get()
            )
        // A new repository and use case are built on every invoke, and none of these instances
        // come from the scope.
        return PriceStatisticUseCaseImpl(repository)
    }
}
