/*
 * Builds PickStockRtBearLimitDownViewModel for Koin from five dependencies, one of them a
 * qualified repository binding, resolving each from the scope before passing them by position to
 * the constructor.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.TrendKSignalRepositoryFactory
import com.privovio.superdaytraderk.repositoryusecase.chance.ChanceRepository
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.limitdown.PickStockRtBearLimitDownViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickStockRtBearLimitDownViewModelDefinition : Function2<Scope, ParametersHolder, PickStockRtBearLimitDownViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PickStockRtBearLimitDownViewModel {
        // Locals carry explicit types because the reified scope.get() has no constructor parameter
        // here to infer its type from.
        val dtktuc: DayTradeKTickUseCase = scope.get()
        val suc: StockUseCase = scope.get()
        val tduc: TradeDateUseCase = scope.get()
        // The qualifier selects the AdditionalInformationRepository bound under
        // TrendKSignalRepositoryFactory's qualifier instead of an unqualified one.
        val ailr:AdditionalInformationRepository  = scope.get(TrendKSignalRepositoryFactory.qualifier)
        val cr: ChanceRepository = scope.get()
        return PickStockRtBearLimitDownViewModel(dtktuc,suc,tduc,ailr,cr)
    }
}
