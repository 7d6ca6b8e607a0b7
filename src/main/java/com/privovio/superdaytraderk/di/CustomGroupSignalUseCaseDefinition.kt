/*
 * Koin definition that builds a CustomGroupSignalUseCase from the repository bound under
 * DayTradeFlowWallSignalRepositoryFactory.qualifier and a signalWebSocketUseCase resolved by its
 * declared type; parameters are ignored.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.customgroupsignal.CustomGroupSignalUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignalRepositoryFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomGroupSignalUseCaseDefinition: (Scope, ParametersHolder) -> CustomGroupSignalUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CustomGroupSignalUseCase {
         // The second lookup has no qualifier, so it needs an unqualified binding of that
         // parameter's type.
         return CustomGroupSignalUseCase(
             repository = scope.get(qualifier = DayTradeFlowWallSignalRepositoryFactory.qualifier),
             signalWebSocketUseCase = scope.get()
         )
    }

}
