/*
 * Creates the tick-average-price AdditionalInformationRepository as a Koin-shaped definition. It
 * resolves four dependencies from the scope and hands them to
 * createTickAveragePriceStockTickRepository, returning its result.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TickAveragePriceRepositoryDefinition85 :
    Function2<Scope, ParametersHolder, AdditionalInformationRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): AdditionalInformationRepository {
        // The order of the scope lookups fixes the positional arguments: web socket source, config
        // helper, revisit web, time event source. If any dependency is not registered, resolution
        // fails here.
        return WebSocketRepositoryFactory.createTickAveragePriceStockTickRepository(
            scope.get<AdditionalInformationWebSocketDataSource>(),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<AdditionalInformationRevisitWeb>(),
            scope.get<AdditionalInformationTimeEventDataSource>()
        )
    }
}
