/*
 * Builds a stock-calculation AdditionalInformationRepository for Koin. It hands four unqualified
 * scope lookups to WebSocketRepositoryFactory.createStockCalculationRepository, which does the
 * actual construction.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StockCalculationRepositoryClosableDefinition: (Scope, ParametersHolder) -> AdditionalInformationRepository {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalInformationRepository {
        // This body matches StockCalculationRepositoryDefinition line for line: the same factory
        // call and the same four dependencies in the same order. If the two definitions must keep
        // producing equivalent repositories, a change to one should be mirrored in the other.
        return WebSocketRepositoryFactory.createStockCalculationRepository(
            scope.get<AdditionalInformationWebSocketDataSource>(),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<AdditionalInformationRevisitWeb>(),
            scope.get<AdditionalInformationTimeEventDataSource>()
        )
    }
}
