/*
 * Acts as a Koin definition for DealCoreRepository that skips the requesting scope and its
 * parameters and resolves from domainScope, tying the instance to that scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.dealcore.DealCoreRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class DealCoreRepositoryFactory(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> DealCoreRepository {

    // Resolves the instance from the shared domain scope
    override fun invoke(scope: Scope, parameter: ParametersHolder): DealCoreRepository {
        // No parameters are forwarded; with a null qualifier the unqualified definition is used,
        // and a missing one makes Koin throw.
        return domainScope.get(DealCoreRepository::class, qualifier, null)
    }
}
