/*
 * Produces a commodity AdditionalInformationRepository for Koin. It resolves the web socket data
 * source, config helper, revisit web service, Context, TimeEventProvider and time event data
 * source from the scope. It then forwards them to
 * WebSocketRepositoryFactory.createStockCommodityRepository. Because the object is a (Scope,
 * ParametersHolder) function, it can be registered directly as a Koin factory or single
 * definition.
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

/**
 * 商品補充資訊內容
 */
internal object StockCommodityRepositoryFactory2 :
    (Scope, ParametersHolder) -> AdditionalInformationRepository {

    /**
     * 取得注入的類別
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdditionalInformationRepository {
        val webSocketDataSource = scope.get<AdditionalInformationWebSocketDataSource>()

        val configHelper: AdditionalInformationConfigHelper = scope.get()

        val revisitWeb: AdditionalInformationRevisitWeb = scope.get()

        // Resolving Context requires the Koin container to hold a Context definition, or this call
        // fails.
        val context = scope.get<Context>()
        val timeHelper: TimeEventProvider = scope.get()
        val timeEventDataSource = scope.get<AdditionalInformationTimeEventDataSource>()

        // The order of arguments here must match the parameter order of
        // createStockCommodityRepository.
        return WebSocketRepositoryFactory.createStockCommodityRepository(
            webSocketDataSource,
            configHelper,
            revisitWeb,
            context,
            timeHelper,
            timeEventDataSource
        )
    }
}
