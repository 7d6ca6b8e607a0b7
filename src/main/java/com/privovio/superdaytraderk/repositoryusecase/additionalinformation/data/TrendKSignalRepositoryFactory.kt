/*
 * Builds the additional-information repository for TrendKSignal data and exposes a Koin type
 * qualifier keyed on TrendKSignal, which lets this binding be told apart from other repositories
 * of the same interface. create wraps the config helper and revisit web service into a web data
 * source, then joins it with the caller's WebSocket and time-event sources. Each call returns a
 * new repository, and this object keeps no other state.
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

/**
 * Trend k repository 創立
 *
 */
object TrendKSignalRepositoryFactory {

    /**
     * 將其包裝成 Repository 類型，需有此變數才可被 koin 注入
     */
    val qualifier = TypeQualifier(TrendKSignal::class)

    /**
     *
     * @param webSocketDataSource (AdditionalInformationWebSocketDataSource) 處理 websocket 服務
     * @param configHelper (AdditionalInformationConfigHelper) 訂閱編號協助者
     * @param additionalInformationRevisitWeb (AdditionalInformationRevisitWeb)
     * @param timeEventDataSource (AdditionalInformationTimeEventDataSource) 時間事件資料來源
     * @return (AdditionalInformationRepository) Trend repository
     */
    fun create(
            webSocketDataSource: AdditionalInformationWebSocketDataSource,
            configHelper: AdditionalInformationConfigHelper,
            additionalInformationRevisitWeb : AdditionalInformationRevisitWeb,
            timeEventDataSource: AdditionalInformationTimeEventDataSource
    ): AdditionalInformationRepository {
        // The web data source is built here rather than passed in, so callers supply only its two
        // parts.
        val webDataSource = AdditionalInformationWebDataSourceImpl(
                configHelper,
                additionalInformationRevisitWeb
        )
        // The three sources are passed positionally: WebSocket source, then web source, then
        // time-event source.
        return AdditionalInformationRepositoryImpl(
                webSocketDataSource,
                webDataSource,
            timeEventDataSource
        )
    }
}
