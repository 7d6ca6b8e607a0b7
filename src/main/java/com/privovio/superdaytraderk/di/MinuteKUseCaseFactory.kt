/*
 * Assembles MinuteKUseCase from the history minute repository and the minute-trade and
 * stock-commodity use cases. The repository comes from whatever definition the scope holds for
 * HistoryMinuteKRepository, which HistoryMinuteKRepositoryFactory can supply.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCase
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.superdaytraderk.repositoryusecase.k.minute.MinuteKUseCase
import com.privovio.superdaytraderk.repositoryusecase.k.minute.history.HistoryMinuteKRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MinuteKUseCaseFactory :
    (Scope, ParametersHolder) -> MinuteKUseCase {
    /**
     * Each scope.get resolves by type alone, with no qualifier, and the parameters go unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MinuteKUseCase {
        return MinuteKUseCase(
            scope.get<HistoryMinuteKRepository>(),
            scope.get<MinuteTradeUseCase>(),
            scope.get<StockCommodityUseCase>()
        )
    }
}
