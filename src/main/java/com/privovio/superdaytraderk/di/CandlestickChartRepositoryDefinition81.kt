/*
 * Supplies an AdditionalInformationRepository with the shape of a Koin definition. invoke resolves
 * four dependencies from the given scope and passes them to
 * WebSocketRepositoryFactory.createCandlestickChartStockCommodityRepository, then returns whatever
 * that factory builds.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CandlestickChartRepositoryDefinition81 :
    Function2<Scope, ParametersHolder, AdditionalInformationRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): AdditionalInformationRepository {
        // Arguments are passed by position, so this order must match the factory's parameter list:
        // web socket source, config helper, revisit web, then time event source. If any of the
        // four is missing from the scope, its get call fails before the factory runs.
        return WebSocketRepositoryFactory.createCandlestickChartStockCommodityRepository(
            scope.get<AdditionalInformationWebSocketDataSource>(),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<AdditionalInformationRevisitWeb>(),
            scope.get<AdditionalInformationTimeEventDataSource>()
        )
    }
}
