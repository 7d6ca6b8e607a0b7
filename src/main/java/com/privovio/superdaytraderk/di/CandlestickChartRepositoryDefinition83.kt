/*
 * Has the same body as CandlestickChartRepositoryDefinition81, as a separate Koin-shaped
 * definition object. It resolves four dependencies from the scope and returns the repository built
 * by createCandlestickChartStockCommodityRepository.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CandlestickChartRepositoryDefinition83 :
    Function2<Scope, ParametersHolder, AdditionalInformationRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): AdditionalInformationRepository {
        // The four scope lookups run in the order written, before the factory is called. If any of
        // them is missing, resolution fails and no repository is built. The positional order must
        // match the factory's parameters.
        return WebSocketRepositoryFactory.createCandlestickChartStockCommodityRepository(
            scope.get<AdditionalInformationWebSocketDataSource>(),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<AdditionalInformationRevisitWeb>(),
            scope.get<AdditionalInformationTimeEventDataSource>()
        )
    }
}
