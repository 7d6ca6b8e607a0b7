/*
 * Builds a stream of the single newest signal for the given stocks and channels. It merges a
 * one-shot history query with live socket updates, and both run on the IO dispatcher. A scan keeps
 * whichever signal has the larger timeMillis, so a history result that arrives late cannot replace
 * a newer live one. Each change is then turned into a UseCaseStockSingleSignal.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.stocksinglesignal

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignal
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.DayTradeFlowWallSignalLatestSignalGetOtherQueryUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.SignalWebSocketUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.scan

/**
 * 單一取得某一檔股票最新訊號
 *
 */
class StockSingleSignalUseCase(
    private val repository: AdditionalInformationRepository,
    private val signalWebSocketUseCase: SignalWebSocketUseCase
) {
    /**
     * Created on first use and then shared by every getData call on this instance.
     */
    private val latestSignalGetOtherQueryUseCase by lazy {
        DayTradeFlowWallSignalLatestSignalGetOtherQueryUseCase(repository)
    }

    /**
     * 取得最新一筆訊號
     *
     * @param channels 要接收哪些通道的接收器
     * @return 最新一筆訊號
     */
    fun getData(
        stockIds: List<String>,
        channels: List<String>
    ): Flow<UseCaseStockSingleSignal> {

        val webSocketFlow = signalWebSocketUseCase.getData(stockIds, channels).flowOn(Dispatchers.IO)

        // Emits exactly once. If the query returns no signals, maxByOrNull yields null and that
        // null is emitted.
        val historySignalFlow = flow<DayTradeFlowWallSignal?> {
            val signals = latestSignalGetOtherQueryUseCase.getData(stockIds, channels)
            val latestSignal = signals.maxByOrNull { dayTradeFlowWallSignal ->
                dayTradeFlowWallSignal.timeMillis
            }
            emit(latestSignal)
        }

        // Merge collects both sources at the same time, so either one may deliver first.
        return merge(
            historySignalFlow.flowOn(Dispatchers.IO),
            webSocketFlow
        ).scan(null as DayTradeFlowWallSignal?) { accumulator, value ->
            if (value?.timeMillis ?: -1L > accumulator?.timeMillis ?: -1L) {
                value
            } else {
                accumulator
            }
        }.filterNotNull()
            .distinctUntilChanged()
            .mapLatest {
                // findByChannel gives null for a channel that is not listed in the enum, so
                // signals can be null.
                UseCaseStockSingleSignal(
                    stockId = it.commKey,
                    signals = UseCaseStockSignal.findByChannel(it.channel)
                )
            }
    }
}
