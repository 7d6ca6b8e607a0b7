/*
 * Adds a scoped Retrofit binding to the Koin scope block that invokes it, so each scope instance
 * builds one Retrofit.
 */
package com.privovio.superdaytraderk.di

import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import retrofit2.Retrofit

internal class RetrofitDefinition(private val qualifier: Qualifier?, private val definition: Definition<Retrofit>) : Function1<org.koin.dsl.ScopeDSL, kotlin.Unit> {

    override fun invoke(scope:ScopeDSL) {
        scope.run {
            // The stored definition lambda is run lazily on first request.
            scoped<Retrofit>(qualifier,definition)
        }
    }
}
