/*
 * Same construction as TickAveragePriceRepositoryDefinition85. invoke resolves the web socket
 * source, config helper, revisit web and time event source from the scope and returns the
 * tick-average-price repository built from them.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TickAveragePriceRepositoryDefinition87 :
    Function2<Scope, ParametersHolder, AdditionalInformationRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): AdditionalInformationRepository {
        // All four dependencies come from the scope passed to invoke, resolved one after another.
        // The first one missing stops the call, and no repository is returned.
        return WebSocketRepositoryFactory.createTickAveragePriceStockTickRepository(
            scope.get<AdditionalInformationWebSocketDataSource>(),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<AdditionalInformationRevisitWeb>(),
            scope.get<AdditionalInformationTimeEventDataSource>()
        )
    }
}
