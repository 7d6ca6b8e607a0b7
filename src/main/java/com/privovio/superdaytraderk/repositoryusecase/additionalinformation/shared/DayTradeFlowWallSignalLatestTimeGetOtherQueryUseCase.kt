/*
 * Fetches lists of DayTradeFlowWallSignal over a generic query by turning channel lists into JSON
 * request bodies. Both getMore overloads build the body, and the second adds a compare channel and
 * serial number, presumably as a paging cursor. Both then hand it to the private helper, which
 * runs GetOtherQueryUseCase with a fixed information key and type names. The helper unwraps the
 * result and keeps only signal elements. The cache strategy and query use case are created lazily
 * once per instance and shared by every call.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared

import com.privovio.domain_additionalinformation.data.ProcessingStep
import com.privovio.domain_additionalinformation.data.storage.CacheStrategy
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetOtherQueryUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignal
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit

class DayTradeFlowWallSignalLatestTimeGetOtherQueryUseCase(
    private val repository: AdditionalInformationRepository
) {

    companion object {
        /**
         * Page size sent as "Count" when the caller passes none.
         */
        const val defaultCount = 100
    }

    /**
     * Default strategy for all three methods, built with a one-minute time.
     */
    private val defaultCacheStrategy by lazy {
        CacheStrategy.Plus(
            time = 1,
            timeUnit = TimeUnit.MINUTES
        )
    }

    private val getOtherQueryUseCase by lazy {
        GetOtherQueryUseCase(repository = repository)
    }

    suspend fun getMore(
        channels: List<String>,
        count: Int = defaultCount,
        strategy: CacheStrategy = defaultCacheStrategy,
    ): List<DayTradeFlowWallSignal> {
        val channelsJsonArray = JsonArray()
        // Copies the channels in order, so an empty list is sent as "Channels":[].
        channels.onEach {
            channelsJsonArray.add(it)
        }
        // For channels ["A","B"] and count 100, the body is {"Channels":["A","B"],"Count":100}.
        val request = JsonObject().apply {
            add(
                "Channels", channelsJsonArray
            )
            addProperty(
                "Count",
                count
            )
        }.toString()
        return getDayTradeFlowWallSignals(
            value = request,
            strategy = strategy,
        )
    }

    /**
     * count has a default but is followed by required parameters, so callers who omit it must pass
     * lastChannel and lastSerialNumber by name.
     */
    suspend fun getMore(
        channels: List<String>,
        count: Int = defaultCount,
        lastChannel: String,
        lastSerialNumber: Long,
        strategy: CacheStrategy = defaultCacheStrategy,
    ): List<DayTradeFlowWallSignal> {
        val channelsJsonArray = JsonArray()
        channels.onEach {
            channelsJsonArray.add(it)
        }
        val request = JsonObject().apply {
            add(
                "Channels", channelsJsonArray
            )
            addProperty(
                "Count",
                count
            )
            // The Compare fields are added after Channels and Count, and the body otherwise
            // matches the first overload.
            addProperty(
                "CompareChannel",
                lastChannel
            )
            addProperty(
                "CompareSerialNumber",
                lastSerialNumber
            )
        }.toString()
        return getDayTradeFlowWallSignals(
            value = request,
            strategy = strategy,
        )
    }

    private suspend fun getDayTradeFlowWallSignals(
        value: String,
        strategy: CacheStrategy = defaultCacheStrategy,
    ): List<DayTradeFlowWallSignal> {
        val key = DayTradeFlowWallSignal::class.informationKey()
        // Empty list, so no processing steps are requested.
        val processingSteps = listOf<ProcessingStep>()
        // These strings name the request and response shapes for the generic query; both overloads
        // send the same input type.
        val inputSourceType = "GroupedSignalRequest"
        val outputSourceType = "IEnumerable<DayTradeFlowWallSignal>"
        // filterIsInstance drops any returned element that is not a DayTradeFlowWallSignal.
        return getOtherQueryUseCase(
            key = key,
            typeName = inputSourceType,
            returnType = outputSourceType,
            data = value,
            processingSteps = processingSteps,
            strategy = strategy
        ).getOrThrow().filterIsInstance<DayTradeFlowWallSignal>()
    }
}
