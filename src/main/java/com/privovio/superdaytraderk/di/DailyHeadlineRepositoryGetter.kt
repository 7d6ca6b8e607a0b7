/*
 * Provides DailyHeadlineRepository by fetching it from domainScope rather than building it, so
 * every requester shares that scope's instance.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.dailyheadline.DailyHeadlineRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the instance from the shared domain scope instead of the requesting scope.
internal class DailyHeadlineRepositoryGetter(private val qualifier: Qualifier?) : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.privovio.superdaytraderk.repositoryusecase.dailyheadline.DailyHeadlineRepository> {

    /**
     * Its shape is Koin's Definition type, so it can stand in for a definition lambda; with(it)
     * puts the ParametersHolder in receiver position.
     */
    override fun invoke(factory:Scope,it:ParametersHolder) = with(it) {
        // Koin throws if domainScope holds no binding under this qualifier.
        domainScope.get<DailyHeadlineRepository>(qualifier)
    }
}
