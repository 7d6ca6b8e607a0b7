/*
 * Creates the candlestick-chart stock-commodity AdditionalInformationRepository through
 * WebSocketRepositoryFactory, using the same four unqualified dependencies as the
 * stock-calculation definition: the WebSocket and time-event data sources, the config helper and
 * the revisit web service.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object AdditionalInformationModuleDefinition113 :
    Function2<Scope, ParametersHolder, AdditionalInformationRepository> {
    /**
     * Only the factory method differs from the stock-calculation definition; the positional
     * arguments must keep this order, and each lookup fails if its type has no default binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalInformationRepository =
        WebSocketRepositoryFactory.createCandlestickChartStockCommodityRepository(
            scope.get<AdditionalInformationWebSocketDataSource>(),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<AdditionalInformationRevisitWeb>(),
            scope.get<AdditionalInformationTimeEventDataSource>()
        )
}
