/*
 * Supplies CDPRepository as a Koin definition function that ignores the requesting scope and its
 * parameters, so each lookup returns domainScope's instance.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.cdp.CDPRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class CdpRepositoryFactory(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> CDPRepository {

    // Resolves the instance from the shared domain scope
    override fun invoke(scope: Scope, parameter: ParametersHolder): CDPRepository {
        // Passes no parameters; a null qualifier picks the unqualified definition, and Koin throws
        // if domainScope has no match.
        return domainScope.get(CDPRepository::class, qualifier, null)
    }
}
