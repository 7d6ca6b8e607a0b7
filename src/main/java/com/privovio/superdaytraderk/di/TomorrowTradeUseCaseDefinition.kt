/*
 * Creates a TomorrowTradeUseCase for Koin by resolving five dependencies from the scope: remote
 * config, a broker repository, a repository, a BuySellProportion142UseCase and a BrokerUseCase.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.tomorrowtrade.TomorrowTradeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal  object TomorrowTradeUseCaseDefinition : (Scope, ParametersHolder) -> TomorrowTradeUseCase {
    /**
     * Any one unresolvable argument makes the whole construction fail.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TomorrowTradeUseCase =
        TomorrowTradeUseCase(
            remoteConfig = scope.get(),
            brokerRepository = scope.get(),
            repository = scope.get(),
            buySellProportion142UseCase = scope.get(),
            brokerUseCase = scope.get()
        )
}
