/*
 * Produces an AdditionalInformationRepository through
 * DayTradeHomeMadeFlowWallSignalRepositoryFactory.create, built from the same four unqualified
 * dependencies as the ISignalRepositoryFactory definition: the WebSocket and time-event data
 * sources, the config helper and the revisit web service. Because the object is internal, code
 * elsewhere in this module can reach it.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeHomeMadeFlowWallSignalRepositoryFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdditionalInformationModuleDefinition117 :
    Function2<Scope, ParametersHolder, AdditionalInformationRepository> {
    /**
     * The arguments are positional and must match create; a type with no default binding makes its
     * get throw when Koin runs this definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalInformationRepository =
        DayTradeHomeMadeFlowWallSignalRepositoryFactory.create(
            scope.get<AdditionalInformationWebSocketDataSource>(),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<AdditionalInformationRevisitWeb>(),
            scope.get<AdditionalInformationTimeEventDataSource>()
        )
}
