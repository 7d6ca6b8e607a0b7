/*
 * Koin definition that gets the US stock expired-event manager use case from the WebSocket
 * repository factory's US-specific creator.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UsaStockDataSourceExpiredEventManageUseCaseDefinition :
    Function2<Scope, ParametersHolder, DataSourceExpiredEventManageUseCase> {
  override fun invoke(scope: Scope,
                      parameters: ParametersHolder): DataSourceExpiredEventManageUseCase {
    // Differs from the domestic definition only in the factory method and in using
    // usaStockCommodityQualifier for the repository.
    return WebSocketRepositoryFactory.createUsaDataSourceExpiredEventManageUseCase(repository = scope.get(
      qualifier = usaStockCommodityQualifier))
  }
}
