/*
 * Acts as a ScopeDSL block that registers the stored DayTradeHotRepository definition as scoped
 * under the stored qualifier.
 */
package com.privovio.superdaytraderk.di

import kotlin.jvm.internal.Lambda

/**
 * definition is typed to return DayTradeHotRepository, so the binding is keyed by that class
 * rather than by Any.
 */
class DomainLifecycleModuleInlinedDomainScoped98(
    val qualifier: org.koin.core.qualifier.Qualifier?,
    val definition: kotlin.Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.daytradehot.DayTradeHotRepository>
) : Lambda<kotlin.Unit>(1),
        kotlin.jvm.functions.Function1<org.koin.dsl.ScopeDSL,
                kotlin.Unit>
{
    /**
     * Within one scope instance the repository is built once and shared by every lookup of that
     * type and qualifier.
     */
    public override operator fun invoke(scope: org.koin.dsl.ScopeDSL) {
        // Registers the definition as scoped in the scope's module
        scope.scoped<com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.daytradehot.DayTradeHotRepository>(qualifier,
                definition)
    }
}
