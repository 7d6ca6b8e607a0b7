/*
 * Supplies UserProfileRepository to Koin by delegating to domainScope and ignoring the requesting
 * scope and parameters, so the instance follows domainScope's lifetime.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class UserProfileRepositoryFactory(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> UserProfileRepository {

    // Resolves the instance from the shared domain scope
    override fun invoke(scope: Scope, parameter: ParametersHolder): UserProfileRepository {
        // Drops the caller's parameters; a null qualifier matches the unqualified definition, and
        // a missing definition makes Koin throw.
        return domainScope.get(UserProfileRepository::class, qualifier, null)
    }
}
