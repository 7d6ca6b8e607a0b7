/*
 * Koin definition for the market-tick repository. It resolves the same four collaborators as the
 * candlestick definition from the scope and passes them to
 * WebSocketRepositoryFactory.createMarketTickRepository, ignoring its parameters.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MarketTickRepositoryDefinition : Function2<Scope, ParametersHolder, AdditionalInformationRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AdditionalInformationRepository {
        // Each scope.get throws when nothing is bound for its type, so resolution stops before the
        // factory is called.
        return WebSocketRepositoryFactory.createMarketTickRepository(
            webSocketDataSource = scope.get<AdditionalInformationWebSocketDataSource>(),
            configHelper = scope.get<AdditionalInformationConfigHelper>(),
            additionalInformationRevisitWeb = scope.get<AdditionalInformationRevisitWeb>(),
            timeEventDataSource = scope.get<AdditionalInformationTimeEventDataSource>()
        )
    }
}
