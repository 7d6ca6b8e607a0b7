/*
 * Adds an InstantTickUseCase definition to a Koin scope block as a scoped entry. It uses the
 * qualifier and definition passed to the constructor when invoked with the ScopeDSL.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class InstantTickUseCaseScopeRegistration20(private val qualifier: Qualifier?,
        private val definition: Scope.(ParametersHolder) -> InstantTickUseCase) :
    Lambda<Unit>(1), Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        with(scope) {
            // With a null qualifier, the entry is registered as the unqualified InstantTickUseCase
            // for that scope.
            scoped(qualifier, definition)
        }
    }
}
