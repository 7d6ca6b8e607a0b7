/*
 * Registers, within a Koin scope block, a scoped TimeEventProvider built by createInstance,
 * without any close callback.
 */
package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

class TimeEventProviderDeclaration8(
    private val qualifier: Qualifier?,
    private val createInstance: (Scope, ParametersHolder) -> TimeEventProvider,
) : Function1<ScopeDSL, Unit> {
    override operator fun invoke(scope: ScopeDSL) {
        // Each open scope instance keeps one TimeEventProvider.
        scope.scoped(
            qualifier,
            createInstance
        )
    }
}
