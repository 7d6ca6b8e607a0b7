/*
 * Assembles the article operation use case on top of two repositories, the article operation
 * repository and the user modify repository, both taken from the same scope and passed to
 * ArticleOperationUseCaseImpl.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.forum.operation.ArticleOperationRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.operation.ArticleOperationUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.operation.ArticleOperationUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.usermodify.UserModifyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ArticleOperationUseCaseDefinition : (Scope, ParametersHolder) -> ArticleOperationUseCase {
    override fun invoke(domainScoped: Scope, parametersHolder: ParametersHolder): ArticleOperationUseCase {
        // Lookups run on every invoke, so both repository types must be resolvable in this scope
        // whenever the use case is requested.
        return ArticleOperationUseCaseImpl(
            articleOperationRepository = domainScoped.get<ArticleOperationRepository>(),
            userModifyRepository = domainScoped.get<UserModifyRepository>()
        )
    }
}
