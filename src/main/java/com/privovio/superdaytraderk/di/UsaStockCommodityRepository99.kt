package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.ralnebex.usecase.product.usecase.getproduct.GetProductUseCase
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * A lambda used to create an instance of the `AdditionalInformationRepository` for USA stock commodity data.
 *
 * The repository is built from the cache database, the USA-qualified WebSocket data source,
 * configuration helper and revisit web, the product use case, the time event provider,
 * and the time event data source resolved from the scope.
 *
 * @return [AdditionalInformationRepository] that will be used to handle USA stock commodity data.
 */
val UsaStockCommodityRepository99: (
    Scope,
    ParametersHolder,
) -> AdditionalInformationRepository = { scope, _ ->
    WebSocketRepositoryFactory.createUsaStockCommodityRepository(
        scope.get<CacheDatabase>(),
        scope.get<AdditionalInformationWebSocketDataSource>(
            qualifier = usaAdditionalInformationWebSocketDataSource
        ),
        scope.get<AdditionalInformationConfigHelper>(
            qualifier = UsaWebSocketConfigHelperQualifier
        ),
        scope.get<AdditionalInformationRevisitWeb>(
            qualifier = usaAdditionalInformationRevisitWeb
        ),
        scope.get<GetProductUseCase>(),
        scope.get<TimeEventProvider>(),
        scope.get<AdditionalInformationTimeEventDataSource>()
    )
}
