/*
 * Creates the SingleArticleUseCase for Koin as a SingleArticleUseCaseImpl; its article repository
 * is built inline, while the blocklist, user profile and user modify dependencies are resolved
 * from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle.SingleArticleUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle.SingleArticleUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle.SingleArticleV2RepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SingleArticleUseCaseDefinition : (Scope, ParametersHolder) -> SingleArticleUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SingleArticleUseCase {
        return SingleArticleUseCaseImpl(
            singleArticleRepository = SingleArticleV2RepositoryImpl(
                service = scope.get(),
                cacheSource = scope.get()
            ),
            blocklistUseCase = scope.get(),
            userProfileUseCase = scope.get(),
            userModifyRepository = scope.get()
        )
    }
}
