/*
 * Builds NewsListUseCaseImpl by combining the forum list and daily headline repositories.
 * ForumListRepositoryFactory and DailyHeadlineRepositoryFactory can construct those when they are
 * bound in the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.dailyheadline.DailyHeadlineRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository.ForumListRepository
import com.privovio.superdaytraderk.repositoryusecase.news.NewsListUseCase
import com.privovio.superdaytraderk.repositoryusecase.news.NewsListUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NewsListUseCaseFactory : (Scope, ParametersHolder) -> NewsListUseCase {
    /**
     * Both repositories are requested by interface type, so their Impl classes stay hidden from
     * the use case.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NewsListUseCase {
        return NewsListUseCaseImpl(
            scope.get<ForumListRepository>(),
            scope.get<DailyHeadlineRepository>()
        )
    }
}
