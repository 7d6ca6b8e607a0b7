package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.commodity.repository.StockCommodityRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Resolves the instance from the domain scope, not from the requesting scope. */
class StockCommodityRepositoryFactory(
  private val qualifier: Qualifier?,
) : Function2<Scope, ParametersHolder, StockCommodityRepository> {
  /**
   * Both arguments go unused, and null parameters are forwarded, so arguments from the caller
   * never reach the definition.
   */
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): StockCommodityRepository =
    domainScope.get(StockCommodityRepository::class, qualifier, null)
}
