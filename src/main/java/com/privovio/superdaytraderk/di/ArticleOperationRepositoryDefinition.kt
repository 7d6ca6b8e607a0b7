/*
 * Creates the forum article operation repository by wiring ArticleOperationRepositoryImpl to a
 * mobile web service and a second web service, both resolved from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.forum.operation.ArticleOperationRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.operation.ArticleOperationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ArticleOperationRepositoryDefinition : (Scope, ParametersHolder) -> ArticleOperationRepository {
    override fun invoke(domainScoped: Scope, parametersHolder: ParametersHolder): ArticleOperationRepository {
        // Both get() calls infer their types from the constructor parameters, so a type with no
        // registration makes Koin throw here.
        return ArticleOperationRepositoryImpl(
            mobileOceanWeb = domainScoped.get(),
            oceanWeb = domainScoped.get()
        )
    }
}
