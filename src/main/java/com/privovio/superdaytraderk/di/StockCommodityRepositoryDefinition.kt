/*
 * Koin definition for the stock-commodity repository. It resolves six collaborators from the scope
 * and passes them to WebSocketRepositoryFactory.createStockCommodityRepository, ignoring its
 * parameters.
 */
package com.privovio.superdaytraderk.di

import android.content.Context
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StockCommodityRepositoryDefinition : Function2<Scope, ParametersHolder, AdditionalInformationRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AdditionalInformationRepository {
        // This repository alone among the shown definitions also needs an Android Context and a
        // TimeEventProvider, so the scope must be able to resolve both. Otherwise scope.get throws
        // before the factory runs.
        return WebSocketRepositoryFactory.createStockCommodityRepository(
            webSocketDataSource = scope.get<AdditionalInformationWebSocketDataSource>(),
            configHelper = scope.get<AdditionalInformationConfigHelper>(),
            additionalInformationRevisitWeb = scope.get<AdditionalInformationRevisitWeb>(),
            context = scope.get<Context>(),
            timeEventProvider = scope.get<TimeEventProvider>(),
            timeEventDataSource = scope.get<AdditionalInformationTimeEventDataSource>()
        )
    }
}
