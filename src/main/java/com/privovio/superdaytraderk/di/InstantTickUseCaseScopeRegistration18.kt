/*
 * Applies a Koin scoped registration for InstantTickUseCase. Given the ScopeDSL of a scope block,
 * it records the stored definition keyed by the stored qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class InstantTickUseCaseScopeRegistration18(private val qualifier: Qualifier?,
        private val definition: Scope.(ParametersHolder) -> InstantTickUseCase) :
    Lambda<Unit>(1), Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        with(scope) {
            // The definition is not run here. It runs on the first request within each scope
            // instance.
            scoped(qualifier, definition)
        }
    }
}
