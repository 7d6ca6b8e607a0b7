/*
 * Supplies Koin with a function that creates the Bollinger-weak bearish view model from
 * dependencies held in the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.bollingerweak.BollingerWeakRepository
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.bollingerweak.PickStockPVBearBollingerWeakViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because the object is itself a Function2<Scope, ParametersHolder, ...>, it matches the Koin
 * definition type, and each invoke builds a new view model from whatever the scope returns for
 * each dependency type.
 */
internal object PickStockPVBearBollingerWeakViewModelDefinition :
    Function2<Scope, ParametersHolder, PickStockPVBearBollingerWeakViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickStockPVBearBollingerWeakViewModel {
        return PickStockPVBearBollingerWeakViewModel(
            scope.get<DayTradeKTickUseCase>(),
            scope.get<StockUseCase>(),
            scope.get<TradeDateUseCase>(),
            scope.get<BollingerWeakRepository>()
        )
    }
}
