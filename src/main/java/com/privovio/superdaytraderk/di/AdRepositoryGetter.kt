package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.ad.AdRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the instance from the shared domain scope instead of the requesting scope.
internal class AdRepositoryGetter(private val qualifier: Qualifier?) : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.privovio.superdaytraderk.repositoryusecase.ad.AdRepository> {

    /**
     * Ignores the factory scope and drops caller parameters, so the domain-scope definition must
     * build without any.
     */
    override fun invoke(factory:Scope,it:ParametersHolder) = with(it) {
        domainScope.get<AdRepository>(qualifier)
    }
}
