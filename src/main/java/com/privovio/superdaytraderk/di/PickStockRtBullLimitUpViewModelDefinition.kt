/*
 * Creates the realtime bull limit-up pick-stock view model. It is the only pick-stock definition
 * here that takes an additional-information repository chosen by a qualifier, and it also takes a
 * chance repository and the three shared use cases.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.TrendKSignalRepositoryFactory
import com.privovio.superdaytraderk.repositoryusecase.chance.ChanceRepository
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.limitup.PickStockRtBullLimitUpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PickStockRtBullLimitUpViewModelDefinition :
    Function2<Scope, ParametersHolder, PickStockRtBullLimitUpViewModel> {
    /**
     * params is ignored; all five dependencies come from the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PickStockRtBullLimitUpViewModel {
        // AdditionalInformationRepository is requested under
        // TrendKSignalRepositoryFactory.qualifier, so only the definition registered with that
        // qualifier matches. An unqualified definition of the same type would not be picked, and a
        // missing qualified one fails creation.
        return PickStockRtBullLimitUpViewModel(
            instantTickUseCase = scope.get<DayTradeKTickUseCase>(),
            stockUseCase = scope.get<StockUseCase>(),
            tradeDateUseCase = scope.get<TradeDateUseCase>(),
            repository = scope.get<AdditionalInformationRepository>(
                qualifier = TrendKSignalRepositoryFactory.qualifier
            ),
            chanceRepository = scope.get<ChanceRepository>(),
        )
    }
}
