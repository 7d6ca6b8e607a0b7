package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Resolves the instance from the domain scope, not from the requesting scope. */
class StockCommodityUseCaseFactory(
  private val qualifier: Qualifier?,
) : Function2<Scope, ParametersHolder, StockCommodityUseCase> {
  /**
   * The incoming scope and parameters are dropped, and null parameters are sent on, so caller
   * arguments never reach the definition.
   */
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): StockCommodityUseCase =
    domainScope.get(StockCommodityUseCase::class, qualifier, null)
}
