package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignalRepositoryFactory
import com.privovio.superdaytraderk.view.main.chance.displaywall.ChanceDisplayWallViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The only caller-supplied value is the zone id, an Int at index 0. The repository must be the one
 * bound under DayTradeFlowWallSignalRepositoryFactory's qualifier. Every other dependency resolves
 * to its unqualified definition from the scope.
 */
internal val chanceDisplayWallViewModelFactory: (Scope, ParametersHolder) -> ChanceDisplayWallViewModel =
    { scope, params ->
        val zoneId = params.elementAt<Int>(0)
        ChanceDisplayWallViewModel(
            zoneId = zoneId,
            repository = scope.get(qualifier = DayTradeFlowWallSignalRepositoryFactory.qualifier),
            stocksSignalsUseCase = scope.get(),
            dayTradeKDataStore = scope.get(),
            stockUseCase = scope.get(),
            customChoiceDataStore = scope.get(),
            tradeDateUseCase = scope.get(),
            minuteTradeUseCase = scope.get(),
            cdpRepository = scope.get(),
            historyDayKRepository = scope.get(),
            fundId190Repository = scope.get(),
            dayTradeKTickUseCase = scope.get(),
            signalWebSocketUseCase = scope.get(),
            trialAvailableUseCase = scope.get(),
            lockedStockLastIdUseCase = scope.get()
        )
    }
