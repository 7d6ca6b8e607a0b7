/*
 * Builds PostAbilityUseCaseImpl for Koin from three other use cases resolved from the scope: user
 * profile, email whitelist and auth status.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.forum.postability.PostAbilityUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.postability.PostAbilityUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for create [PostAbilityUseCase].
 */
internal object PostAbilityUseCaseFactory: (Scope, ParametersHolder) -> PostAbilityUseCase {

    override fun invoke(domainScoped: Scope, it: ParametersHolder): PostAbilityUseCase {
        // This factory depends on use cases rather than repositories. Those use case definitions
        // must be registered where this scope can resolve them.
        return PostAbilityUseCaseImpl(
            userProfileUseCase = domainScoped.get(),
            emailWhitelistUseCase = domainScoped.get(),
            getAuthStatusUseCase = domainScoped.get()
        )
    }
}
