/*
 * Koin definition that returns the UnexecutedOrderUseCase held by domainScope. As a function of
 * Scope and ParametersHolder, it fits any Scope.(ParametersHolder) -> UnexecutedOrderUseCase
 * definition slot.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class UnexecutedOrderUseCaseResolver23(private val qualifier: Qualifier?) :
    Lambda<UnexecutedOrderUseCase>(2), Function2<Scope, ParametersHolder, UnexecutedOrderUseCase> {
    /**
     * Both arguments are ignored, so requester parameters never affect the result. A null
     * qualifier selects the unqualified UnexecutedOrderUseCase definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UnexecutedOrderUseCase {
        // Always resolved from the shared domain scope, not the requesting scope.
        return domainScope.get<UnexecutedOrderUseCase>(qualifier)
    }
}
