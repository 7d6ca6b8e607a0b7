/*
 * Creates the repository for ISignal and publishes a class-based qualifier for it. The caller
 * provides four dependencies. Two of them, the config helper and the revisit web service, go into
 * a new web data source. That source is passed on together with the socket source and the
 * time-event source. Repeated calls do not share a repository instance.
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

object ISignalRepositoryFactory {
    /**
     * The qualifier comes from ISignal::class, so a lookup must use this same object's qualifier
     * to get the ISignal repository rather than another signal's.
     */
    val qualifier = TypeQualifier(ISignal::class)

    fun create(
        webSocketDataSource: AdditionalInformationWebSocketDataSource,
        configHelper: AdditionalInformationConfigHelper,
        additionalInformationRevisitWeb: AdditionalInformationRevisitWeb,
        timeEventDataSource: AdditionalInformationTimeEventDataSource,
    ): AdditionalInformationRepository {
        // The returned object is typed only as the AdditionalInformationRepository interface, so
        // callers see no difference between this and the other signal factories.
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
