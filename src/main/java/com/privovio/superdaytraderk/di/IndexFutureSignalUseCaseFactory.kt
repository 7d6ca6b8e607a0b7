/*
 * Builds a definition function whose IndexFutureSignalUseCase comes from domainScope, so a
 * definition registered in another scope resolves to whatever domainScope provides for that type.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.indexfuturesignal.IndexFutureSignalUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class IndexFutureSignalUseCaseFactory(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The calling scope and its parameters are ignored, and only the stored qualifier reaches
        // the lookup, with null parameters passed on.
        return domainScope.get<IndexFutureSignalUseCase>(
            qualifier = qualifier,
            parameters = null
        )
    }
}
