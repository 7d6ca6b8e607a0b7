/*
 * Builds a SingleArticleUseCaseImpl for Koin, exposed as the SingleArticleUseCase interface,
 * combining a freshly constructed article repository with three collaborators resolved from the
 * scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.publicfeature.cache.CacheSource
import com.privovio.superdaytraderk.repositoryusecase.blocklist.BlocklistUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle.SingleArticleRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle.SingleArticleRepositoryImpl
import com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle.SingleArticleUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle.SingleArticleUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.usermodify.UserModifyRepository
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The repository is created inline rather than fetched with get, so every evaluation yields a new
 * SingleArticleRepositoryImpl that no other Koin consumer shares; the cast upcasts it to its
 * interface type, while the blocklist, profile and user-modify dependencies still come from the
 * scope.
 */
val SingleArticleUseCaseDefinition: Scope.(ParametersHolder) -> SingleArticleUseCase = {
    SingleArticleUseCaseImpl(
        SingleArticleRepositoryImpl(
            get<MobileOceanWeb>(),
            get<CacheSource>(),
        ) as SingleArticleRepository,
        get<BlocklistUseCase>(),
        get<UserProfileUseCase>(),
        get<UserModifyRepository>(),
    )
}
