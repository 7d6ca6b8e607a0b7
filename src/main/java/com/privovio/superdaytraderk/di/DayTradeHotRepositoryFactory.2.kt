/*
 * Hands Koin a DayTradeHotRepository by ignoring whichever scope asks and returning domainScope's
 * instance, so all requesters share that scope's instance and lifetime.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.daytradehot.DayTradeHotRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class DayTradeHotRepositoryFactory(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> DayTradeHotRepository {

    // Resolves the instance from the shared domain scope
    override fun invoke(scope: Scope, parameter: ParametersHolder): DayTradeHotRepository {
        // Caller parameters are dropped; a null qualifier resolves the default definition, and
        // Koin throws when none exists.
        return domainScope.get(DayTradeHotRepository::class, qualifier, null)
    }
}
