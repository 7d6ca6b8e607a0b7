/*
 * Builds SendUsSuggestionUseCaseImpl for Koin together with its repository. The repository's
 * mobile service, user and environment info come from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.suggestion.SendUsSuggestionRepositoryImpl
import com.privovio.superdaytraderk.repositoryusecase.suggestion.SendUsSuggestionUseCase
import com.privovio.superdaytraderk.repositoryusecase.suggestion.SendUsSuggestionUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for create [SendUsSuggestionUseCase].
 */
internal object SendUsSuggestionUseCaseFactory : (Scope, ParametersHolder) -> SendUsSuggestionUseCase {

    override fun invoke(domainScoped: Scope, it: ParametersHolder): SendUsSuggestionUseCase {
        // The repository is constructed inline instead of fetched with get(). Each use case
        // therefore gets its own SendUsSuggestionRepositoryImpl, and this factory needs no
        // repository definition in the scope.
        return SendUsSuggestionUseCaseImpl(
            sendUsSuggestionRepository = SendUsSuggestionRepositoryImpl(
                mobileService = domainScoped.get(),
                user = domainScoped.get(),
                environmentInfo = domainScoped.get()
            )
        )
    }
}
