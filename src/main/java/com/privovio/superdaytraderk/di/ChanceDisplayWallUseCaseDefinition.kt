/*
 * Koin definition that builds a ChanceDisplayWallUseCase around the repository bound under
 * DayTradeFlowWallSignalRepositoryFactory.qualifier; the parameters holder is ignored.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.ChanceDisplayWallUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignalRepositoryFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChanceDisplayWallUseCaseDefinition: (Scope, ParametersHolder) -> ChanceDisplayWallUseCase {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ChanceDisplayWallUseCase {
        // Only a binding registered with that qualifier satisfies this lookup, so an unqualified
        // binding of the same type is not used.
        return ChanceDisplayWallUseCase(
            repository = scope.get(qualifier = DayTradeFlowWallSignalRepositoryFactory.qualifier)
        )
    }

}
