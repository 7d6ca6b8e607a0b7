/*
 * Builds a definition function whose FuturesCandlestickUseCase comes from domainScope, so a
 * definition in another scope resolves to whatever domainScope provides.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.futurescandlestick.FuturesCandlestickUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class FuturesCandlestickUseCaseFactory(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The calling scope and its parameters are ignored, and only the stored qualifier reaches
        // the lookup.
        return domainScope.get<FuturesCandlestickUseCase>(
            qualifier = qualifier,
            parameters = null
        )
    }
}
