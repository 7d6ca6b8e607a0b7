/*
 * Gives Koin a recipe that builds OceanArticleUseCaseImpl and hands it out as the
 * OceanArticleUseCase interface.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.oceanarticle.OceanArticleUseCase
import com.privovio.superdaytraderk.repositoryusecase.oceanarticle.OceanArticleUseCaseImpl

import org.koin.core.definition.Definition

/**
 * The one get() resolves whatever type the constructor parameter declares.
 */
internal val OceanArticleUseCaseDefinition: Definition<OceanArticleUseCase>
    get() = {
        OceanArticleUseCaseImpl(
            get()
        )
    }
