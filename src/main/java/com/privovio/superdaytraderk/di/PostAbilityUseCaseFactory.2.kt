/*
 * Resolves a PostAbilityUseCase from domainScope instead of from the scope Koin hands to the
 * definition, under the qualifier given at construction.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.forum.postability.PostAbilityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class PostAbilityUseCaseFactory(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, PostAbilityUseCase> {
    override fun invoke(_scope: Scope, parameters: ParametersHolder): PostAbilityUseCase {
        // Parameters from the caller are not forwarded, and the type argument to get is inferred
        // from the return type.
        return domainScope.get(qualifier = qualifier, parameters = null)
    }
}
