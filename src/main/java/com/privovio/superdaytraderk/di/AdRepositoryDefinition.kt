/*
 * Builds an AdRepository for Koin by resolving its web client, ad remote config, auth status
 * repository and data store from the given scope, each by its constructor parameter's type.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.ad.AdRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdRepositoryDefinition : (Scope, ParametersHolder) -> AdRepository {
    override fun invoke(domainScoped: Scope, parametersHolder: ParametersHolder): AdRepository {
        return AdRepository(
            commonWeb = domainScoped.get(),
            adRemoteConfig = domainScoped.get(),
            authStatusRepository = domainScoped.get(),
            dataStore = domainScoped.get()
        )
    }
}
