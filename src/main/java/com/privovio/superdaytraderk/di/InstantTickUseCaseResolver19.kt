/*
 * Acts as a Koin definition that fetches InstantTickUseCase from domainScope. Its Function2 shape
 * equals the Scope.(ParametersHolder) extension type, so it fits the registration classes'
 * definition parameter.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class InstantTickUseCaseResolver19(private val qualifier: Qualifier?) :
    Lambda<InstantTickUseCase>(2), Function2<Scope, ParametersHolder, InstantTickUseCase> {
    /**
     * Neither argument is used, so parameters passed by the requester are dropped. A null
     * qualifier resolves the default entry.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): InstantTickUseCase {
        // Always resolved from the shared domain scope, not the requesting scope.
        return domainScope.get<InstantTickUseCase>(qualifier)
    }
}
