/*
 * Composes one PriceStatisticUseCase over the Taiwan markets. It builds a stock price-statistic
 * use case locally, and then hands it, along with a commodity market use case and the emerging use
 * case resolved under emergingQualifier, to TaiwanPriceStatisticUseCaseImpl. That class combines
 * the two statistic sources.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.pricestatistic.repository.PriceStatisticRepository
import com.privovio.publicfeature.pricestatistic.repository.PriceStatisticRepositoryImpl
import com.privovio.publicfeature.pricestatistic.usecase.PriceStatisticUseCase
import com.privovio.publicfeature.pricestatistic.usecase.PriceStatisticUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.minutetrade.TaiwanPriceStatisticUseCaseImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * [TaiwanPriceStatisticUseCaseImpl] 台股所有股票市場
 * 包含 上市,上櫃,興櫃
 */
internal object TaiwanPriceStatisticUseCaseDefinition :
    Function2<Scope, ParametersHolder, PriceStatisticUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PriceStatisticUseCase {
        // This is the same wiring as the 興櫃 and 零股 definitions, but with the plain stock
        // calculation qualifier and the price-statistics stock tick qualifier.
        val priceStatisticRepository: PriceStatisticRepository =
            PriceStatisticRepositoryImpl(
                stockCalculationRepository = scope.get(
                    qualifier = stockCalculationQualifier
                ),
                stockTickRepository = scope.get(
                    qualifier = priceStatisticsStockTickQualifier
                ),
                dataSourceExpiredEventManageUseCase = scope.get()
            )
        // This inner use case is constructed directly rather than resolved, so other scope
        // consumers never receive this instance.
        val priceStatisticUseCase = PriceStatisticUseCaseImpl(priceStatisticRepository)

        // Some binding must exist under emergingQualifier, and the commodity market use case must
        // have an unqualified binding. Otherwise this resolution fails when invoke runs.
        return TaiwanPriceStatisticUseCaseImpl(
            commodityMarketUseCase = scope.get(),
            stockPriceStatisticUseCase = priceStatisticUseCase,
            emergingPriceStatisticUseCase = scope.get(
                qualifier = emergingQualifier
            )
        )
    }
}
