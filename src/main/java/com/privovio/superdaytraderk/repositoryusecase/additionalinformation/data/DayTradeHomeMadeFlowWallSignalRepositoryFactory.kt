/*
 * Wires the repository for DayTradeHomeMadeFlowWallSignal from caller-owned dependencies and
 * offers a class-based qualifier for it. The socket and time-event sources are used as given. The
 * config helper and revisit web service are first combined into an
 * AdditionalInformationWebDataSourceImpl. Nothing is cached, so each create call yields a separate
 * repository.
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

object DayTradeHomeMadeFlowWallSignalRepositoryFactory {
    /**
     * Uses the DayTradeHomeMadeFlowWallSignal class as the key, so it cannot clash with the
     * flow-wall or ISignal qualifiers, which are keyed on their own classes.
     */
    val qualifier = TypeQualifier(DayTradeHomeMadeFlowWallSignal::class)

    fun create(
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        timeEventDataSource: AdditionalInformationTimeEventDataSource,
    ): AdditionalInformationRepository {
        // Named arguments tie each source to its constructor slot, so the two data sources cannot
        // be swapped by position.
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
