/*
 * Acts as a ScopeDSL block that registers a stored definition as a scoped Any binding under the
 * stored qualifier.
 */
package com.privovio.superdaytraderk.di

import kotlin.jvm.internal.Lambda

class DomainLifecycleModuleDomainScoped2(
    val qualifier: org.koin.core.qualifier.Qualifier?,
    val definition: kotlin.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, kotlin.Any>
) : Lambda<kotlin.Unit>(1), kotlin.jvm.functions.Function1<org.koin.dsl.ScopeDSL, kotlin.Unit> {
    /**
     * Scoped means the definition runs at most once per open scope instance, and its result is
     * reused inside that scope.
     */
    public override operator fun invoke(scope: org.koin.dsl.ScopeDSL) {
        // Registers the definition as scoped in the scope's module
        scope.scoped<kotlin.Any>(qualifier, definition)
    }
}
