/*
 * Builds the reply-article repository as ReplyArticleRepositoryImpl, giving it the MobileService
 * and User found in the scope; callers only see the ReplyArticleRepository interface.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.backendlib.mobileservice.MobileService
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle.ReplyArticleRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle.ReplyArticleRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReplyArticleRepositoryDefinition : (Scope, ParametersHolder) -> ReplyArticleRepository {
    override fun invoke(domainScoped: Scope, parametersHolder: ParametersHolder): ReplyArticleRepository {
        // Same two dependency types as ChannelRepositoryImpl receives, fetched here with explicit
        // type arguments.
        return ReplyArticleRepositoryImpl(
            mobileService = domainScoped.get<MobileService>(),
            user = domainScoped.get<User>()
        )
    }
}
