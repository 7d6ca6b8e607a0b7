/*
 * Acts as a Koin definition in Definition's Function2 shape, supplying the SendUsSuggestionUseCase
 * from domainScope rather than constructing one in whichever scope makes the request.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.suggestion.SendUsSuggestionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [SendUsSuggestionUseCase] from the domain scope.
 */
class SendUsSuggestionUseCaseFactory(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, SendUsSuggestionUseCase> {
    /**
     * The scope and parameters arguments are unused, so every call returns what domainScope
     * yields.
     */
    override operator fun invoke(p1: Scope, p2: ParametersHolder): SendUsSuggestionUseCase {
        // Resolution uses the type and stored qualifier with null parameters. An absent definition
        // in domainScope makes the call fail.
        return domainScope.get(
            clazz = SendUsSuggestionUseCase::class,
            qualifier = qualifier,
            parameters = null
        )
    }
}
