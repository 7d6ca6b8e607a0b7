/*
 * Creates a BrokerUseCase for Koin, fetching its one dependency, the repository, from the
 * resolving scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.broker.BrokerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BrokerUseCaseDefinition : (Scope, ParametersHolder) -> BrokerUseCase {
    /**
     * Each scope.get() call is typed by the constructor parameter it fills.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BrokerUseCase =
        BrokerUseCase(
            repository = scope.get()
        )
}
