/*
 * Creates the stock commodity AdditionalInformationRepository for Koin. It pulls six dependencies
 * from the scope, including an Android Context and a TimeEventProvider, and passes them in order
 * to WebSocketRepositoryFactory.createStockCommodityRepository. Any dependency missing from the
 * Koin graph makes its scope.get call fail, and the repository is not created.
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
 * 個股商品補充資訊內容
 */
internal object StockCommodityRepositoryFactory :
    (Scope, ParametersHolder) -> AdditionalInformationRepository {

    /**
     * 取得注入的類別
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdditionalInformationRepository {
        val webSocketDataSource = scope.get<AdditionalInformationWebSocketDataSource>()

        val configHelper: AdditionalInformationConfigHelper = scope.get()

        val revisitWeb: AdditionalInformationRevisitWeb = scope.get()

        // Context comes from the Koin scope, so the container must have a Context definition, such
        // as one supplied when Koin is started on Android.
        val context = scope.get<Context>()
        val timeHelper: TimeEventProvider = scope.get()

        val timeEventDataSource: AdditionalInformationTimeEventDataSource = scope.get()
        // The six values are passed positionally in the order createStockCommodityRepository
        // expects.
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
