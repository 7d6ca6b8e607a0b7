/*
 * Wires the forum list use case by giving ForumListUseCaseImpl the forum list repository, the
 * blocklist use case, the user profile use case and the user modify repository, so four separate
 * types must be resolvable in the scope before it can be built.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.blocklist.BlocklistUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository.ForumListRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.usecase.ForumListUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.usecase.ForumListUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.usermodify.UserModifyRepository
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ForumListUseCaseDefinition : (Scope, ParametersHolder) -> ForumListUseCase {
    override fun invoke(domainScoped: Scope, parametersHolder: ParametersHolder): ForumListUseCase {
        // Kotlin evaluates named arguments in the order written, so lookups run top to bottom and
        // the first unresolvable one stops construction.
        return ForumListUseCaseImpl(
            forumListRepository = domainScoped.get<ForumListRepository>(),
            blocklistUseCase = domainScoped.get<BlocklistUseCase>(),
            userProfileUseCase = domainScoped.get<UserProfileUseCase>(),
            userModifyRepository = domainScoped.get<UserModifyRepository>()
        )
    }
}
