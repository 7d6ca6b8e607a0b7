/*
 * Resolves HistoryDayKRepository for Koin from domainScope, ignoring the scope and parameters of
 * the caller, so the instance's lifetime follows domainScope instead.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.k.day.history.HistoryDayKRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class HistoryDayKRepositoryFactory(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> HistoryDayKRepository {

    // Resolves the instance from the shared domain scope
    override fun invoke(scope: Scope, parameter: ParametersHolder): HistoryDayKRepository {
        // Nothing from the caller's parameters is forwarded; a null qualifier targets the
        // unqualified definition, and Koin throws if absent.
        return domainScope.get(HistoryDayKRepository::class, qualifier, null)
    }
}
