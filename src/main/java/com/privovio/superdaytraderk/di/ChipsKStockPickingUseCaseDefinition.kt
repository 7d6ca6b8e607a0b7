/*
 * Koin definition that builds the chips stock-picking use case from a qualified repository and an
 * expired-event manager use case.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.chipskstockpicking.ChipsKStockPickingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChipsKStockPickingUseCaseDefinition
    : Function2<Scope, ParametersHolder, ChipsKStockPickingUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChipsKStockPickingUseCase {
        // Only the repository lookup is qualified, while the expired-event use case is resolved by
        // type alone.
        return ChipsKStockPickingUseCase(
            repository = scope.get(qualifier = chipsKStockPickingQualifier),
            expiredEventManageUseCase = scope.get()
        )
    }
}
