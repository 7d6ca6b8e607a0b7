/*
 * Assembles the Taiwan stock instant-tick use case. A calculation chain feeds a WebSocket-target
 * tick repository, and the resulting use case is combined with two more scope dependencies in
 * TaiwanStockInstantTickUseCaseImpl.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculationUseCase
import com.privovio.publicfeature.instanttick.repository.InstantTickRepositoryWebSocketTargetImpl
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCaseImpl
import com.privovio.publicfeature.stockcalcaulation.repository.StockCalculationRepositoryImpl
import com.privovio.superdaytraderk.repositoryusecase.instanttick.TaiwanStockInstantTickUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 以股票狀態組合上市櫃與興櫃的即時報價使用情境
 */
internal object TaiwanStockInstantTickUseCaseDefinition : Function2<Scope, ParametersHolder, InstantTickUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InstantTickUseCase {
        // Mirrors the emerging chain, but uses the plain calculation use case and
        // stockCalculationQualifier.
        val scuc = StockCalculationUseCase(
            domainRepository = scope.get(qualifier = stockCalculationQualifier),
            dataSourceExpiredEventManageUseCase = scope.get(),
            gson = scope.get()
        )
        val stockCalculationRepository = StockCalculationRepositoryImpl(stockCalculationUseCase = scuc)
        // The commodity repository is resolved without a qualifier, so it binds to the unqualified
        // commodity repository definition rather than a market-specific one.
        val instantTickRepository = InstantTickRepositoryWebSocketTargetImpl(
            stockCalculationRepository = stockCalculationRepository,
            commodityRepository = scope.get(),
        )
        val useCase = InstantTickUseCaseImpl(instantTickRepository = instantTickRepository)
        // The arguments go positionally: a dependency resolved by type, then the locally built use
        // case, then the entry registered under emergingWebSocketStockTick.
        return TaiwanStockInstantTickUseCaseImpl(
            scope.get(),
            useCase,
            scope.get(qualifier = emergingWebSocketStockTick)
        )
    }
}
