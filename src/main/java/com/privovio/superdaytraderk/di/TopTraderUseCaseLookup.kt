/*
 * Resolves TopTraderUseCase for Koin by delegating to domainScope; the scope and holder given to
 * invoke are ignored, so the result is domainScope's instance for the stored qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.k.toptrader.TopTraderUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class TopTraderUseCaseLookup(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, TopTraderUseCase> {
    override fun invoke(scope: Scope, holder: ParametersHolder): TopTraderUseCase {
        return domainScope.get<TopTraderUseCase>(
            qualifier = qualifier,
            parameters = null
        )
    }
}
