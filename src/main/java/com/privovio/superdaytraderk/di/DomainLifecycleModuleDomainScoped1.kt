/*
 * Acts as a Koin definition function that ignores the scope and parameters it is called with and
 * returns whatever domainScope resolves for Any under the stored qualifier.
 */
package com.privovio.superdaytraderk.di

import kotlin.jvm.internal.Lambda

class DomainLifecycleModuleDomainScoped1(
    val qualifier: org.koin.core.qualifier.Qualifier?
) : Lambda<kotlin.Any>(2),
        kotlin.jvm.functions.Function2<org.koin.core.scope.Scope,
        org.koin.core.parameter.ParametersHolder,
        kotlin.Any> {
    /**
     * A null qualifier asks domainScope for the unqualified Any binding.
     */
    public override operator fun invoke(factory: org.koin.core.scope.Scope,
            it: org.koin.core.parameter.ParametersHolder): kotlin.Any {
        // Resolves the instance from the shared domain scope
        return domainScope.get<kotlin.Any>(kotlin.Any::class, qualifier, null)
    }
}
