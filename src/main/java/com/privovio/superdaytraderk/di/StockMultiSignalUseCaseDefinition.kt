/*
 * Koin definition that builds a StockMultiSignalUseCase from the repository bound under
 * DayTradeFlowWallSignalRepositoryFactory.qualifier and a useCase resolved by type.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignalRepositoryFactory
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.stockmultisignal.StockMultiSignalUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StockMultiSignalUseCaseDefinition : (Scope, ParametersHolder) -> StockMultiSignalUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StockMultiSignalUseCase {
        // The useCase lookup has no qualifier, so it relies on an unqualified binding of that
        // type, and parameters are never read.
        return StockMultiSignalUseCase(
            repository = scope.get(qualifier = DayTradeFlowWallSignalRepositoryFactory.qualifier),
            useCase = scope.get()
        )
    }
}
