/*
 * Creates the stock calculation AdditionalInformationRepository for Koin. It resolves a web socket
 * data source, a config helper, a revisit web service and a time event data source from the scope.
 * It then hands them to WebSocketRepositoryFactory.createStockCalculationRepository. Each
 * scope.get fails in Koin when no matching definition is registered, so all four types must be
 * declared in the module graph before this factory runs.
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
 * A factory for creating the stock calculation repository
 */
internal object StockCalculationRepositoryFactory :
    (Scope, ParametersHolder) -> AdditionalInformationRepository {

    /**
     * 取得注入的類別
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdditionalInformationRepository {
        val webSocketDataSource = scope.get<AdditionalInformationWebSocketDataSource>()

        val configHelper: AdditionalInformationConfigHelper = scope.get()

        val webService: AdditionalInformationRevisitWeb = scope.get()

        val timeEventDataSource: AdditionalInformationTimeEventDataSource = scope.get()

        // Arguments are positional, so they must keep the order that
        // createStockCalculationRepository declares.
        return WebSocketRepositoryFactory.createStockCalculationRepository(
            webSocketDataSource,
            configHelper,
            webService,
            timeEventDataSource
        )

    }
}
