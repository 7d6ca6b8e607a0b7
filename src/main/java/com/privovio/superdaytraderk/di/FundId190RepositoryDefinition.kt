/*
 * Tells Koin how to build FundId190Repository directly, with its three dependencies resolved by
 * type.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.fundid.id190.FundId190Repository

import org.koin.core.definition.Definition

/**
 * Bound to the concrete class, since no interface is involved.
 */
internal val FundId190RepositoryDefinition: Definition<FundId190Repository>
    get() = {
        FundId190Repository(
            get(),
            get(),
            get()
        )
    }
