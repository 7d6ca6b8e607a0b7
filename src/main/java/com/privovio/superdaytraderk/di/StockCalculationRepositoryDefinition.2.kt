/*
 * Koin definition for the stock-calculation repository. It resolves the web-socket data source,
 * config helper, revisit web and time-event data source from the scope and passes them to
 * WebSocketRepositoryFactory.createStockCalculationRepository, ignoring its parameters.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StockCalculationRepositoryDefinition : Function2<Scope, ParametersHolder, AdditionalInformationRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AdditionalInformationRepository {
        // This factory method names its parameters config and revisitWeb, unlike its siblings, so
        // the named arguments must follow those names.
        return WebSocketRepositoryFactory.createStockCalculationRepository(
            webSocketDataSource = scope.get<AdditionalInformationWebSocketDataSource>(),
            config = scope.get<AdditionalInformationConfigHelper>(),
            revisitWeb = scope.get<AdditionalInformationRevisitWeb>(),
            timeEventDataSource = scope.get<AdditionalInformationTimeEventDataSource>()
        )
    }
}
