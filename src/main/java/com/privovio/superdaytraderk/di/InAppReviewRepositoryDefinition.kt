/*
 * Supplies the in-app review repository, constructing it from a data store, a user object and an
 * app event use case, each resolved from the scope by its parameter's type.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.inappreview.InAppReviewRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InAppReviewRepositoryDefinition : (Scope, ParametersHolder) -> InAppReviewRepository {
    override fun invoke(domainScoped: Scope, parametersHolder: ParametersHolder): InAppReviewRepository {
        return InAppReviewRepository(
            dataStore = domainScoped.get(),
            user = domainScoped.get(),
            appEventUseCase = domainScoped.get()
        )
    }
}
