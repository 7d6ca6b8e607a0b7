/*
 * Provides StocksSignalsUseCase to Koin as a definition that discards the requesting scope and
 * parameters and fetches the instance from domainScope, so all requesters share it.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.StocksSignalsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class StocksSignalsUseCaseFactory(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> StocksSignalsUseCase {

    // Resolves the instance from the shared domain scope
    override fun invoke(scope: Scope, parameter: ParametersHolder): StocksSignalsUseCase {
        // Sends no parameters; a null qualifier selects the default definition, and Koin throws if
        // domainScope cannot resolve it.
        return domainScope.get(StocksSignalsUseCase::class, qualifier, null)
    }
}
