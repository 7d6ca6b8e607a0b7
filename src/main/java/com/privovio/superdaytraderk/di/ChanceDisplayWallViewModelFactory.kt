package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.chance.displaywall.ChanceDisplayWallViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The only caller-supplied value is the strategy id, an Int at index 0. The wall's use case is
 * built over the repository bound under DayTradeFlowWallSignalRepositoryFactory's qualifier (see
 * ChanceDisplayWallUseCaseDefinition). Every other dependency resolves to its unqualified
 * definition from the scope.
 */
internal val chanceDisplayWallViewModelFactory: (Scope, ParametersHolder) -> ChanceDisplayWallViewModel =
    { scope, params ->
        val strategyId = params.elementAt<Int>(0, Int::class)
        ChanceDisplayWallViewModel(
            strategyId = strategyId,
            chanceDisplayWallUseCase = scope.get(),
            stocksSignalsUseCase = scope.get(),
            dayTradeKDataStore = scope.get(),
            stockUseCase = scope.get(),
            customChoiceDataStore = scope.get(),
            tradeDateUseCase = scope.get(),
            minuteTradeUseCase = scope.get(),
            cdpRepository = scope.get(),
            historyDayKRepository = scope.get(),
            fundId190Repository = scope.get(),
            instantTickUseCase = scope.get(),
            signalWebSocketUseCase = scope.get(),
            trialAvailableUseCase = scope.get(),
            lockedStockLastIdUseCase = scope.get()
        )
    }
