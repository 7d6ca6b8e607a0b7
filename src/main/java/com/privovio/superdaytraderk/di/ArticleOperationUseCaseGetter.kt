package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.forum.operation.ArticleOperationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the instance from the shared domain scope instead of the calling scope.
internal class ArticleOperationUseCaseGetter(private val qualifier: Qualifier?) : (Scope, ParametersHolder) -> ArticleOperationUseCase {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ArticleOperationUseCase {
        // The calling scope and its parameters are ignored, so every lookup goes to domainScope
        // with this qualifier and no parameters.
        return domainScope.get(
            ArticleOperationUseCase::class,
            qualifier,
            null
        )
    }
}
