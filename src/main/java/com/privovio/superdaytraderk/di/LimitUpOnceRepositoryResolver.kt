/*
 * Provides LimitUpOnceRepository by asking domainScope for it, whatever scope requested it.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.limituponce.LimitUpOnceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [LimitUpOnceRepository] from the domain scope.
 */
class LimitUpOnceRepositoryResolver(
    private val qualifier: Qualifier?,
) : (Scope, ParametersHolder) -> LimitUpOnceRepository {
    /**
     * Only the stored qualifier affects the lookup; factoryScope and parameters go unused. Koin
     * throws when domainScope has no match.
     */
    override fun invoke(factoryScope: Scope, parameters: ParametersHolder): LimitUpOnceRepository {
        return domainScope.get(qualifier = qualifier)
    }
}
