/*
 * Koin definition that builds a SignalWebSocketUseCase over the repository bound under
 * DayTradeFlowWallSignalRepositoryFactory.qualifier; the parameters holder is ignored.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignalRepositoryFactory
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.SignalWebSocketUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SignalWebSocketUseCaseDefinition : (Scope, ParametersHolder) -> SignalWebSocketUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SignalWebSocketUseCase {
        // The qualified lookup fails if no repository with that qualifier can be reached from this
        // scope.
        return SignalWebSocketUseCase(
            repository = scope.get(qualifier = DayTradeFlowWallSignalRepositoryFactory.qualifier)
        )
    }

}
