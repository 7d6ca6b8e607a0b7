/*
 * Creates the stock entrust (order) AdditionalInformationRepository for Koin. It resolves the web
 * socket data source, config helper, revisit web service and time event data source from the
 * scope, then passes them to WebSocketRepositoryFactory.createStockEntrustRepository. Each
 * dependency needs a Koin definition, or its scope.get call throws and no repository is built.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * 個股委託單補充資訊內容
 */
internal object StockEntrustRepositoryFactory :
    (Scope, ParametersHolder) -> AdditionalInformationRepository {

    /**
     * 取得注入的類別
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdditionalInformationRepository {
        val webSocketDataSource = scope.get<AdditionalInformationWebSocketDataSource>()

        val configHelper: AdditionalInformationConfigHelper = scope.get()

        val webService: AdditionalInformationRevisitWeb = scope.get()

        val timeEventDataSource = scope.get<AdditionalInformationTimeEventDataSource>()

        // Arguments are passed positionally, so their order must match the parameters of
        // createStockEntrustRepository.
        return WebSocketRepositoryFactory.createStockEntrustRepository(
            webSocketDataSource,
            configHelper,
            webService,
            timeEventDataSource
        )
    }
}
