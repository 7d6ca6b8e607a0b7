/*
 * Koin definition that hands creation of the stock expired-event manager use case to the WebSocket
 * repository factory.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StockDataSourceExpiredEventManageUseCaseDefinition :
    Function2<Scope, ParametersHolder, DataSourceExpiredEventManageUseCase> {
  override fun invoke(scope: Scope,
                      parameters: ParametersHolder): DataSourceExpiredEventManageUseCase {
    // The repository passed to the factory is the one registered under stockCommodityQualifier.
    return WebSocketRepositoryFactory.createDataSourceExpiredEventManageUseCase(repository = scope.get(
      qualifier = stockCommodityQualifier))
  }
}
