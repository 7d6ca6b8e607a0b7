/*
 * Acts as a Koin definition function for BigAmplitude5Repository that sends the lookup to
 * domainScope instead of to the scope it is called in.
 */
package com.privovio.superdaytraderk.di

import kotlin.jvm.internal.Lambda

/**
 * qualifier is the only state; null requests the unqualified BigAmplitude5Repository binding.
 */
class DomainLifecycleModuleInlinedDomainScoped99(
    val qualifier: org.koin.core.qualifier.Qualifier?
) : Lambda<com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bigamplitude5.BigAmplitude5Repository>(2),
        kotlin.jvm.functions.Function2<org.koin.core.scope.Scope,
        org.koin.core.parameter.ParametersHolder,
        com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bigamplitude5.BigAmplitude5Repository> {
    /**
     * Both arguments go unused and null parameters are sent, so the result depends only on the
     * class, the qualifier and what domainScope holds.
     */
    public override operator fun invoke(factory: org.koin.core.scope.Scope, it: org.koin.core.parameter.ParametersHolder):
            com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bigamplitude5.BigAmplitude5Repository {
        // Resolves the instance from the shared domain scope
        return domainScope.get(com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bigamplitude5.BigAmplitude5Repository::class,
                qualifier, null)
    }
}
