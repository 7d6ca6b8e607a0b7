/*
 * Acts as a ScopeDSL block that registers a stored definition as a scoped Any binding and hooks a
 * close callback onto that binding.
 */
package com.privovio.superdaytraderk.di

import kotlin.jvm.internal.Lambda
import org.koin.dsl.onClose

class DomainLifecycleModuleDomainScopedClosable2(
    val qualifier: org.koin.core.qualifier.Qualifier?,
    val definition: kotlin.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, kotlin.Any>,
    val onCloseAction: kotlin.Function1<kotlin.Any?, kotlin.Unit>
) : Lambda<kotlin.Unit>(1), kotlin.jvm.functions.Function1<org.koin.dsl.ScopeDSL, kotlin.Unit> {
    /**
     * onCloseAction receives the scoped instance, which may be null, when the owning scope closes,
     * so cleanup is tied to that scope's lifetime.
     */
    public override operator fun invoke(scope: org.koin.dsl.ScopeDSL) {
        // Registers the scoped definition and attaches its close callback
        scope.scoped<kotlin.Any>(qualifier, definition).onClose(
                onCloseAction)
    }
}
