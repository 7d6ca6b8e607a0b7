/*
 * Builds the emerging-stock instant-tick use case as a layered chain. A calculation use case feeds
 * a calculation repository, which is paired with a qualified commodity repository in a
 * WebSocket-target tick repository. The generic tick use case implementation then wraps that
 * repository. The intermediate objects are created locally on each invocation rather than fetched
 * from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.emergingstockcalculation.EmergingStockCalculationUseCase
import com.privovio.publicfeature.instanttick.repository.EmergingInstantTickRepositoryWebSocketTargetImpl
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCaseImpl
import com.privovio.publicfeature.stockcalcaulation.repository.EmergingStockCalculationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmergingInstantTickUseCaseDefinition : Function2<Scope, ParametersHolder, InstantTickUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InstantTickUseCase {
        // The domain repository uses the emerging-specific qualifier, while the expired-event use
        // case and Gson come from unqualified lookups.
        val scuc = EmergingStockCalculationUseCase(
            domainRepository = scope.get(qualifier = emergingStockCalculationQualifier),
            dataSourceExpiredEventManageUseCase = scope.get(),
            gson = scope.get()
        )
        val stockCalculationRepository = EmergingStockCalculationRepositoryImpl(stockCalculationUseCase = scuc)
        val instantTickRepository = EmergingInstantTickRepositoryWebSocketTargetImpl(
            stockCalculationRepository = stockCalculationRepository,
            commodityRepository = scope.get(qualifier = emergingStockCommodityQualifier),
        )
        return InstantTickUseCaseImpl(instantTickRepository = instantTickRepository)
    }
}
