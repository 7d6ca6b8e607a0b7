package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared

import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetOtherQueryUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignal
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit

/**
 * Day trade flow wall signal latest signal 取得其他
 *
 * @property repository (AdditionalInformationRepository) 資料來源
 */
class DayTradeFlowWallSignalLatestSignalGetOtherQueryUseCase(
        private val repository: AdditionalInformationRepository
) {

    /**
     * 預設快取策略 最後 1 分鐘
     */
    private val defaultCacheStrategy: CacheStrategy.Plus by lazy {
        // Built once per instance, the first time a call omits the strategy.
        CacheStrategy.Plus(1, TimeUnit.MINUTES)
    }

    /**
     * 取得其他資料用例
     *
     */
    private val getOtherQueryUseCase: GetOtherQueryUseCase by lazy {
        GetOtherQueryUseCase(repository)
    }

    /**
     * 取得 Day trade flow wall signal
     *
     * @param stockIds (List<String>) 股票編號
     * @param channels (List<String>) 通道編號
     * @param strategy (CacheStrategy) 快取策略
     * @return (List<DayTradeFlowWallSignal>) Day trade flow wall 訊號
     */
    suspend fun getData(
            stockIds: List<String>,
            channels: List<String>,
            strategy: CacheStrategy = defaultCacheStrategy
    ): List<DayTradeFlowWallSignal> {
        // Channels and stock ids go into the JSON arrays in the caller's order. An empty list
        // gives an empty array, and the key is still sent.
        val channelsJsonArray = JsonArray().apply {
            channels.forEach { add(it) }
        }
        val stocksJsonArray = JsonArray().apply {
            stockIds.forEach { add(it) }
        }
        // getOrThrow rethrows any query failure to the caller. Items that are not
        // DayTradeFlowWallSignal are dropped without notice.
        return getOtherQueryUseCase(
                key = DayTradeFlowWallSignal::class.informationKey(),
                typeName = "DayTradeLatestSignalRequest",
                returnType = "IEnumerable<DayTradeFlowWallSignal>",
                data = JsonObject().apply {
                    // "Channels" and "CommKeys" are the field names in the request body, and
                    // renaming them changes the payload.
                    add("Channels", channelsJsonArray)
                    add("CommKeys", stocksJsonArray)
                }.toString(),
                processingSteps = listOf(
                ),
                strategy = strategy
        ).getOrThrow().filterIsInstance<DayTradeFlowWallSignal>()
    }

    /**
     * 取得 Day trade flow wall signal
     *
     * @param channel (String) 通道編號
     * @param stockIds (List<String>) 股票編號
     * @param strategy (CacheStrategy) 快取策略
     * @return (List<DayTradeFlowWallSignal>) Day trade flow wall 訊號
     */
    suspend fun getData(
            channel: String,
            stockIds: List<String>,
            strategy: CacheStrategy = defaultCacheStrategy
    ): List<DayTradeFlowWallSignal> {
        // Wraps the single channel in a one-element list, so both overloads send the same request
        // shape.
        return getData(
                stockIds = stockIds,
                channels = listOf(channel),
                strategy = strategy
        )
    }
}
