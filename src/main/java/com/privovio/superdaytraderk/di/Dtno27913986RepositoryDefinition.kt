/*
 * Gives Koin a recipe that builds Dtno27913986RepositoryImpl and hands it out as the
 * Dtno27913986Repository interface.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.dtno.dtno27913986.Dtno27913986Repository
import com.privovio.publicfeature.dtno.dtno27913986.Dtno27913986RepositoryImpl

import org.koin.core.definition.Definition

/**
 * Both arguments are looked up by type only when Koin runs this lambda.
 */
internal val Dtno27913986RepositoryDefinition: Definition<Dtno27913986Repository>
    get() = {
        Dtno27913986RepositoryImpl(
            get(),
            get()
        )
    }
