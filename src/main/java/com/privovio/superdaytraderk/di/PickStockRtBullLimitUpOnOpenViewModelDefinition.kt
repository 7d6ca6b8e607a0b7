/*
 * Creates the realtime bull limit-up-on-open pick-stock view model with the same four
 * scope-resolved dependencies as the other pick-stock-use-case screens: tick, stock, trade-date
 * and pick-stock use cases.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.pickstock.PickStockUseCase
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.limituponopen.PickStockRtBullLimitUpOnOpenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PickStockRtBullLimitUpOnOpenViewModelDefinition :
    Function2<Scope, ParametersHolder, PickStockRtBullLimitUpOnOpenViewModel> {
    /**
     * The parameter holder is unused; it is accepted only to fit the Function2 shape that
     * viewModelModule calls.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PickStockRtBullLimitUpOnOpenViewModel {
        // Named arguments keep each dependency bound to the right constructor parameter even if
        // that parameter order changes.
        return PickStockRtBullLimitUpOnOpenViewModel(
            instantTickUseCase = scope.get<DayTradeKTickUseCase>(),
            stockUseCase = scope.get<StockUseCase>(),
            tradeDateUseCase = scope.get<TradeDateUseCase>(),
            pickStockUseCase = scope.get<PickStockUseCase>()
        )
    }
}
