package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Uses the InstantTickUseCase registered under WebSocketTargetStockTick; an unqualified get()
 * would resolve a different definition.
 */
internal val DayTradeKTickUseCaseFactory: Scope.(
    ParametersHolder
) -> DayTradeKTickUseCase = {
    val ituc:InstantTickUseCase = get(qualifier = WebSocketTargetStockTick)
    DayTradeKTickUseCase(
        ituc
    )
}
