/*
 * Lets a definition in any scope obtain ArticleOperationRepository from domainScope, matched by
 * the stored qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.forum.operation.ArticleOperationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the instance from the shared domain scope instead of the calling scope.
internal class ArticleOperationRepositoryGetter(private val qualifier: Qualifier?) : (Scope, ParametersHolder) -> ArticleOperationRepository {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): ArticleOperationRepository {
        // The caller's scope and parameters are both ignored, and null forwards no parameters;
        // Koin throws if domainScope holds no matching definition.
        return domainScope.get(
            ArticleOperationRepository::class,
            qualifier,
            null
        )
    }
}
