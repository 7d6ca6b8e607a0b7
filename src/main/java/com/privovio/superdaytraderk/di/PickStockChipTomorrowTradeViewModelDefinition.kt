/*
 * Constructs the tomorrow-trade chip view model for Koin, resolving each of its four dependencies
 * from the scope it is given.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.tomorrowtrade.TomorrowTradeUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.view.main.pickstock.chip.tomorrowtrade.PickStockChipTomorrowTradeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a Function2 over Scope and ParametersHolder, this object has the shape of a Koin definition
 * and can be handed to a module in place of a lambda.
 */
internal object PickStockChipTomorrowTradeViewModelDefinition :
    Function2<Scope, ParametersHolder, PickStockChipTomorrowTradeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickStockChipTomorrowTradeViewModel {
        return PickStockChipTomorrowTradeViewModel(
            scope.get<DayTradeKTickUseCase>(),
            scope.get<StockUseCase>(),
            scope.get<TradeDateUseCase>(),
            scope.get<TomorrowTradeUseCase>()
        )
    }
}
