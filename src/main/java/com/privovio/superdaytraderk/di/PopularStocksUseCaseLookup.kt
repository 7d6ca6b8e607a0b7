/*
 * Forwards PopularStocksUseCase requests to domainScope: whichever scope Koin calls this from, the
 * lookup uses only the stored qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.popularstocks.PopularStocksUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class PopularStocksUseCaseLookup(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, PopularStocksUseCase> {
    override fun invoke(scope: Scope, holder: ParametersHolder): PopularStocksUseCase {
        // If no definition matches this type and qualifier, Koin's get throws instead of returning
        // null.
        return domainScope.get<PopularStocksUseCase>(
            qualifier = qualifier,
            parameters = null
        )
    }
}
