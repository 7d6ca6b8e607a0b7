/*
 * Koin definition that always answers with the InstantTickUseCase found in domainScope. It matches
 * the Scope.(ParametersHolder) definition type, so it can be handed to a scoped registration.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class InstantTickUseCaseResolver15(private val qualifier: Qualifier?) :
    Lambda<InstantTickUseCase>(2), Function2<Scope, ParametersHolder, InstantTickUseCase> {
    /**
     * The requesting scope and its parameters go unused. A null qualifier selects the unqualified
     * definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): InstantTickUseCase {
        // Always resolved from the shared domain scope, not the requesting scope.
        return domainScope.get<InstantTickUseCase>(qualifier)
    }
}
