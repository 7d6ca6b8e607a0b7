/*
 * Supplies the Taiwan StockCommodityUseCase by combining a normal use case with the emerging one.
 * Both go into TaiwanStockCommodityUseCaseImpl together with a stock status use case resolved from
 * the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCase
import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.commodity.TaiwanStockCommodityUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TaiwanStockCommodityUseCaseProvider :
    (Scope, ParametersHolder) -> StockCommodityUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): StockCommodityUseCase {
        // The repository is resolved without a qualifier. It therefore comes from the default
        // StockCommodityRepository binding, not from the emerging one.
        val useCaseImpl = StockCommodityUseCaseImpl(
            repository = scope.get()
        )
        // emergingQualifier fetches the emerging StockCommodityUseCase binding. Koin infers the
        // requested type from the constructor parameter.
        return TaiwanStockCommodityUseCaseImpl(
            stockStatusUseCase = scope.get(),
            normalStockCommodityUseCase = useCaseImpl,
            emergingStockCommodityUseCase = scope.get(emergingQualifier)
        )
    }
}
