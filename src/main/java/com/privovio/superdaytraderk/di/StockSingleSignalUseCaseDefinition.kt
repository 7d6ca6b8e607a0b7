/*
 * Koin definition that builds a StockSingleSignalUseCase from the repository bound under
 * DayTradeFlowWallSignalRepositoryFactory.qualifier and a signalWebSocketUseCase resolved by type.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignalRepositoryFactory
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.stocksinglesignal.StockSingleSignalUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StockSingleSignalUseCaseDefinition : (Scope, ParametersHolder) -> StockSingleSignalUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): StockSingleSignalUseCase {
        // Lookups run on every invoke, so the use case gets whatever instances the scope supplies
        // at that moment; parameters are ignored.
        return StockSingleSignalUseCase(
            repository = scope.get(qualifier = DayTradeFlowWallSignalRepositoryFactory.qualifier),
            signalWebSocketUseCase = scope.get()
        )
    }

}
