/*
 * Creates the stock-calculation AdditionalInformationRepository by handing
 * WebSocketRepositoryFactory four unqualified Koin dependencies: the WebSocket and time-event data
 * sources, the config helper and the revisit web service.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object AdditionalInformationModuleDefinition111 :
    Function2<Scope, ParametersHolder, AdditionalInformationRepository> {
    /**
     * Each get resolves the default binding of its type and throws if none exists; the arguments
     * are positional, so their order must match createStockCalculationRepository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalInformationRepository =
        WebSocketRepositoryFactory.createStockCalculationRepository(
            scope.get<AdditionalInformationWebSocketDataSource>(),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<AdditionalInformationRevisitWeb>(),
            scope.get<AdditionalInformationTimeEventDataSource>()
        )
}
