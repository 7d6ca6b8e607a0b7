/*
 * Creates the reply-article use case, whose single dependency is the ReplyArticleRepository pulled
 * from the scope, so that repository must be resolvable in the same graph.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle.ReplyArticleRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle.ReplyArticleUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle.ReplyArticleUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReplyArticleUseCaseDefinition : (Scope, ParametersHolder) -> ReplyArticleUseCase {
    override fun invoke(domainScoped: Scope, parametersHolder: ParametersHolder): ReplyArticleUseCase {
        // A new ReplyArticleUseCaseImpl is constructed every time this function runs.
        return ReplyArticleUseCaseImpl(
            replyArticleRepository = domainScoped.get<ReplyArticleRepository>()
        )
    }
}
