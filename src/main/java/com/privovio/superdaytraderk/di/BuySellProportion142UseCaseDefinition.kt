/*
 * Creates a BuySellProportion142UseCase for Koin from a repository and a stock use case, both
 * resolved from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.fundid.id142.BuySellProportion142UseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BuySellProportion142UseCaseDefinition :
    (Scope, ParametersHolder) -> BuySellProportion142UseCase {
    /**
     * The return type is inferred from this constructor call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = BuySellProportion142UseCase(
        repository = scope.get(),
        stockUseCase = scope.get()
    )

}
