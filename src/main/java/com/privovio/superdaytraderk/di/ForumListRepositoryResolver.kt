/*
 * Lets any Koin scope hand out the ForumListRepository held in domainScope, looked up by the
 * qualifier fixed at construction.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository.ForumListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * 從 [domainScope] 取得 [ForumListRepository]。
 */
class ForumListRepositoryResolver(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * The requesting scope and parameters go unused, so only domainScope and the qualifier decide
     * the result.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ForumListRepository {
        return domainScope.get(
            clazz = ForumListRepository::class,
            qualifier = qualifier
        )
    }
}
