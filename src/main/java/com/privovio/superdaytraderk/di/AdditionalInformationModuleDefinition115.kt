/*
 * Produces an AdditionalInformationRepository through ISignalRepositoryFactory.create, fed by four
 * unqualified Koin lookups: the WebSocket and time-event data sources, the config helper and the
 * revisit web service. The object is internal, so code elsewhere in this module can refer to it.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.ISignalRepositoryFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdditionalInformationModuleDefinition115 :
    Function2<Scope, ParametersHolder, AdditionalInformationRepository> {
    /**
     * The arguments are passed by position in this order; each get throws if its type has no
     * default binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalInformationRepository =
        ISignalRepositoryFactory.create(
            scope.get<AdditionalInformationWebSocketDataSource>(),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<AdditionalInformationRevisitWeb>(),
            scope.get<AdditionalInformationTimeEventDataSource>()
        )
}
