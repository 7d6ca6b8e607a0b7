package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.news.NewsListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * Adds NewsListUseCase to the scope being built as a Scoped definition, so each scope instance
 * holds its own instance.
 */
internal class NewsListUseCaseScopedDefinition(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, NewsListUseCase>
) : Function1<ScopeDSL, Unit> {
    override fun invoke(dsl: ScopeDSL) {
        // The definition binds to the current scope's qualifier, and only a NewsListUseCase request
        // finds it.
        dsl.scoped(qualifier = qualifier, definition = definition)
    }
}
