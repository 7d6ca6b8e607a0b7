/*
 * Koin definition that builds a PickStockUseCase from the repository bound under
 * DayTradeFlowWallSignalRepositoryFactory.qualifier and a chanceRepository resolved by type only.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignalRepositoryFactory
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.pickstock.PickStockUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockUseCaseDefinition : (Scope, ParametersHolder) -> PickStockUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PickStockUseCase {
        // Parameters passed by the caller are ignored, and both dependencies come from the scope.
        return PickStockUseCase(
            repository = scope.get(qualifier = DayTradeFlowWallSignalRepositoryFactory.qualifier),
            chanceRepository = scope.get()
        )
    }

}
