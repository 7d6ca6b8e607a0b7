/*
 * Builds the price-statistics variant of AdditionalInformationRepository as a Koin-shaped
 * definition. It takes the same four dependencies as the candlestick definitions but routes them
 * to createPriceStatisticsStockTickRepository.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PriceStatisticsRepositoryDefinition91 :
    Function2<Scope, ParametersHolder, AdditionalInformationRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): AdditionalInformationRepository {
        // Keep the argument order unchanged: web socket source, config helper, revisit web, time
        // event source. If any lookup finds nothing in the scope, it fails and the factory is
        // never reached.
        return WebSocketRepositoryFactory.createPriceStatisticsStockTickRepository(
            scope.get<AdditionalInformationWebSocketDataSource>(),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<AdditionalInformationRevisitWeb>(),
            scope.get<AdditionalInformationTimeEventDataSource>()
        )
    }
}
