/*
 * Gives Koin a recipe that builds Dtno29174901RepositoryImpl and hands it out as the
 * Dtno29174901Repository interface.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.dtno.dtno29174901.Dtno29174901Repository
import com.privovio.publicfeature.dtno.dtno29174901.Dtno29174901RepositoryImpl

import org.koin.core.definition.Definition

/**
 * All three get() calls resolve by parameter type, in constructor order.
 */
internal val Dtno29174901RepositoryDefinition: Definition<Dtno29174901Repository>
    get() = {
        Dtno29174901RepositoryImpl(
            get(),
            get(),
            get()
        )
    }
