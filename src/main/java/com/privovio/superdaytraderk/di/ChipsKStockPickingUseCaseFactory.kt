/*
 * Hands out the ChipsKStockPickingUseCase held by domainScope, in the Scope-receiver shape of
 * Koin's Definition<Any>.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.chipskstockpicking.ChipsKStockPickingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class ChipsKStockPickingUseCaseFactory(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, Any> {
    /**
     * Both arguments go unused. A null qualifier asks for the unqualified binding, and a missing
     * binding makes get throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Resolved from the domain scope, not the requesting scope
        return domainScope.get<ChipsKStockPickingUseCase>(qualifier)
    }
}
