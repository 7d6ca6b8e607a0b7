/*
 * Acts as a Koin definition function for PopularStocksRepository that sends every resolution to
 * domainScope, so the instance comes from there and not from the requesting scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.popularstocks.PopularStocksRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * A null qualifier selects the unqualified definition.
 */
internal class PopularStocksRepositoryLookup(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, PopularStocksRepository> {
    override fun invoke(scope: Scope, holder: ParametersHolder): PopularStocksRepository {
        return domainScope.get<PopularStocksRepository>(
            qualifier = qualifier,
            parameters = null
        )
    }
}
