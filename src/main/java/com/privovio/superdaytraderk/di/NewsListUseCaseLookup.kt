/*
 * Supplies a Koin definition function that answers each NewsListUseCase request by resolving it
 * from domainScope under a fixed qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.news.NewsListUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class NewsListUseCaseLookup(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, NewsListUseCase> {
    override fun invoke(scope: Scope, holder: ParametersHolder): NewsListUseCase {
        // The caller's scope and holder go unused, and parameters = null means none of the
        // request's parameters are forwarded.
        return domainScope.get<NewsListUseCase>(
            qualifier = qualifier,
            parameters = null
        )
    }
}
