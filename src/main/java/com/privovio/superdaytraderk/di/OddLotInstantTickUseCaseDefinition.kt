/*
 * Koin definition for the odd-lot instant-tick use case, which wraps an odd-lot repository built
 * from scope lookups in the common use case implementation.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.instanttick.repository.OddLotInstantTickRepositoryImpl
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OddLotInstantTickUseCaseDefinition : Function2<Scope, ParametersHolder, InstantTickUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InstantTickUseCase {
        // Both repositories use the sporadic qualifiers, unlike the emerging and Taiwan
        // definitions, while the expired-event use case is resolved without a qualifier.
        val instantTickRepository = OddLotInstantTickRepositoryImpl(
            stockCalculationRepository = scope.get(qualifier = sporadicStockCalculationQualifier),
            commodityRepository = scope.get(qualifier = sporadicStockCommodityQualifier),
            dataSourceExpiredEventManageUseCase = scope.get()
        )
        return InstantTickUseCaseImpl(instantTickRepository = instantTickRepository)
    }
}
