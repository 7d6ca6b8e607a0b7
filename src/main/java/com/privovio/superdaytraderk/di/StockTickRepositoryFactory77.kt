/*
 * Creates the stock tick repository for Koin. It takes the web socket data source, config helper,
 * revisit service and time event data source from the scope and hands them to
 * WebSocketRepositoryFactory.createStockTickRepository.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StockTickRepositoryFactory77 : (
    Scope,
    ParametersHolder
) -> AdditionalInformationRepository {

    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AdditionalInformationRepository {
        // Lookups carry no qualifier, so the default definition of each type is used. A missing
        // one makes Koin throw before anything is built.
        val dataSource = scope.get<AdditionalInformationWebSocketDataSource>()
        val webSocketConfigHelper = scope.get<AdditionalInformationConfigHelper>()
        val revisitService = scope.get<AdditionalInformationRevisitWeb>()
        val timeEventDataSource = scope.get<AdditionalInformationTimeEventDataSource>()

        // Named arguments prevent the dependencies from being passed in the wrong order.
        return WebSocketRepositoryFactory.createStockTickRepository(
            webSocketDataSource = dataSource,
            configHelper = webSocketConfigHelper,
            additionalInformationRevisitWeb = revisitService,
            timeEventDataSource = timeEventDataSource
        )
    }
}
