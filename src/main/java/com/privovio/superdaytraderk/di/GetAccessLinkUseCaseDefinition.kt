/*
 * Tells Koin how to build GetAccessLinkUseCase around an AccessLinkRepository that is built inside
 * the same lambda.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.accesslink.AccessLinkRepository
import com.privovio.superdaytraderk.repositoryusecase.accesslink.GetAccessLinkUseCase

import org.koin.core.definition.Definition

/**
 * The repository is never looked up through Koin, so each run creates a fresh one.
 */
internal val GetAccessLinkUseCaseDefinition: Definition<GetAccessLinkUseCase>
    get() = {
        GetAccessLinkUseCase(
            AccessLinkRepository(
                get(),
                get()
            )
        )
    }
