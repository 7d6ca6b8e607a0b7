/*
 * Gives Koin a recipe that builds Dtno27913985RepositoryImpl and hands it out as the
 * Dtno27913985Repository interface.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.dtno.dtno27913985.Dtno27913985Repository
import com.privovio.publicfeature.dtno.dtno27913985.Dtno27913985RepositoryImpl

import org.koin.core.definition.Definition

/**
 * Each get() is resolved by its parameter type when Koin runs this lambda.
 */
internal val Dtno27913985RepositoryDefinition: Definition<Dtno27913985Repository>
    get() = {
        Dtno27913985RepositoryImpl(
            get(),
            get()
        )
    }
