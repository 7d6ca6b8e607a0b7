package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.tradehistory.usecase.TradeHistoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Resolves the instance from the domain scope, not from the requesting scope. */
class TradeHistoryUseCaseFactory(
  private val qualifier: Qualifier?,
) : Function2<Scope, ParametersHolder, TradeHistoryUseCase> {
  /**
   * Both arguments are ignored, and null parameters are forwarded, so arguments from the caller
   * never reach the definition.
   */
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): TradeHistoryUseCase =
    domainScope.get(TradeHistoryUseCase::class, qualifier, null)
}
