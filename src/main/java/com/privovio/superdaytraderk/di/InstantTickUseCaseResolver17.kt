/*
 * Resolves InstantTickUseCase from domainScope for use as a Koin definition. As a two-argument
 * function of Scope and ParametersHolder, it matches the definition type that scoped registrations
 * take.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class InstantTickUseCaseResolver17(private val qualifier: Qualifier?) :
    Lambda<InstantTickUseCase>(2), Function2<Scope, ParametersHolder, InstantTickUseCase> {
    /**
     * The incoming scope and parameters are ignored. The qualifier alone picks the entry, and null
     * means the unqualified one.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): InstantTickUseCase {
        // Always resolved from the shared domain scope, not the requesting scope.
        return domainScope.get<InstantTickUseCase>(qualifier)
    }
}
