package com.privovio.publicfeature.additionalinformation.indexcandlestick

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.minuteCandlesticksFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * 即時情報 index candlestick use case: the day's one-minute candles of indexes.
 *
 * @property calculationRepository the repository of the indexes' quotes
 * @property candlestickRepository the repository of their candles
 */
class IndexCandlestickUseCase(
    private val calculationRepository: AdditionalInformationRepository,
    private val candlestickRepository: AdditionalInformationRepository,
) {
    /**
     * @return Flow<Map<指數代碼, 一分K, in time order>>
     */
    operator fun invoke(commodityIds: List<String>): Flow<Map<String, List<IndexCandlestick>>> {
        val ids = commodityIds.distinct()
        if (ids.isEmpty()) return flowOf(emptyMap())
        return combine(ids.map { id ->
            candlestickRepository.minuteCandlesticksFlow(
                IndexCandlestick::class, id, { it.timeInMillis }, { it.serialNumber }, { it.interval }
            ).map { id to it }
        }) { it.toMap() }
    }
}
