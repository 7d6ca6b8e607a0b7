/*
 * Builds a stock-calculation AdditionalInformationRepository for Koin. Construction is delegated
 * to WebSocketRepositoryFactory, and this object only supplies the dependencies that Koin resolves
 * from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StockCalculationRepositoryDefinition: (Scope, ParametersHolder) -> AdditionalInformationRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalInformationRepository {
        // The argument order must follow the factory's parameter order: the websocket data source,
        // then the config helper, the revisit web client, and the time-event data source. All four
        // are unqualified, so each type needs a single binding.
        return WebSocketRepositoryFactory.createStockCalculationRepository(
            scope.get<AdditionalInformationWebSocketDataSource>(),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<AdditionalInformationRevisitWeb>(),
            scope.get<AdditionalInformationTimeEventDataSource>()
        )
    }
}
