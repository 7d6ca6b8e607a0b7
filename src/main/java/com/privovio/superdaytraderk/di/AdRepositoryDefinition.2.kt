/*
 * Registers AdRepository in a Koin scope when passed as a ScopeDSL block, using the qualifier and
 * definition captured at construction.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.ad.AdRepository
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class AdRepositoryDefinition(private val qualifier: Qualifier?, private val definition: Definition<AdRepository>) : Function1<org.koin.dsl.ScopeDSL, kotlin.Unit> {

    override fun invoke(scope:ScopeDSL) {
        scope.run {
            // A null qualifier binds the unqualified type, and each scope instance builds its own
            // copy.
            scoped<AdRepository>(qualifier,definition)
        }
    }
}
