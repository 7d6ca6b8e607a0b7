package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A lambda used to create an instance of the `AdditionalInformationRepository` for wholesaler-retail stock tick data.
 *
 * The repository is built from the WebSocket data source, configuration helper, revisit web,
 * and time event data source resolved from the scope.
 *
 * @return [AdditionalInformationRepository] that will be used to handle wholesaler-retail stock tick data.
 */
val WholesalerRetailStockTickRepository97: (
    Scope,
    ParametersHolder,
) -> AdditionalInformationRepository = { scope, _ ->
    WebSocketRepositoryFactory.createWholesalerRetailStockTickRepository(
        scope.get<AdditionalInformationWebSocketDataSource>(),
        scope.get<AdditionalInformationConfigHelper>(),
        scope.get<AdditionalInformationRevisitWeb>(),
        scope.get<AdditionalInformationTimeEventDataSource>()
    )
}
