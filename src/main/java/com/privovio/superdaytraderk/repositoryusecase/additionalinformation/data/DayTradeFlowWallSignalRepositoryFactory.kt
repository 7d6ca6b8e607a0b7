/*
 * Builds the additional-information repository for DayTradeFlowWallSignal and exposes a qualifier
 * to register it under. The caller passes in the socket source, config helper, revisit web service
 * and time-event source. create wraps the config helper and the revisit service in a web data
 * source, then gives all three sources to the repository implementation. Every call builds a new
 * repository and a new web data source.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebDataSourceImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.repository.AdditionalInformationRepositoryImpl
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.qualifier.TypeQualifier

object DayTradeFlowWallSignalRepositoryFactory {
    /**
     * Keyed on the DayTradeFlowWallSignal class, so this repository can be told apart from other
     * bindings of the same AdditionalInformationRepository type.
     */
    val qualifier = TypeQualifier(DayTradeFlowWallSignal::class)

    fun create(
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        timeEventDataSource: AdditionalInformationTimeEventDataSource,
    ): AdditionalInformationRepository {
        return AdditionalInformationRepositoryImpl(
            socketDataSource = webSocketDataSource,
            revisitWebDataSource = AdditionalInformationWebDataSourceImpl(
                config = configHelper,
                web = additionalInformationRevisitWeb
            ),
            timeEventDataSource = timeEventDataSource
        )
    }
}
