/*
 * Gives Koin a recipe that builds OceanArticleRepositoryImpl and hands it out as the
 * OceanArticleRepository interface.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.oceanarticle.OceanArticleRepository
import com.privovio.superdaytraderk.repositoryusecase.oceanarticle.OceanArticleRepositoryImpl

import org.koin.core.definition.Definition

/**
 * Its three dependencies are resolved by type when Koin runs this lambda.
 */
internal val OceanArticleRepositoryDefinition: Definition<OceanArticleRepository>
    get() = {
        OceanArticleRepositoryImpl(
            get(),
            get(),
            get()
        )
    }
