package com.privovio.publicfeature.index.commodity

import com.privovio.publicfeature.additionalinformation.indexcommodity.IndexCommodityUseCase
import com.privovio.publicfeature.extension.getTaipeiTime
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * An index's trading day.
 *
 * @property tradeDate yyyyMMdd (Taipei)
 */
data class IndexCommodity(
    val indexId: String,
    val name: String,
    val tradeDate: String,
    val openTimeMillis: Long,
    val closeTimeMillis: Long,
    val referencePrice: Double,
)

/**
 * The commodities of indexes (e.g. TWA00), by index id.
 */
interface GetIndexCommodityUseCase {
    operator fun invoke(indexIds: List<String>): Flow<Map<String, IndexCommodity>>
}

class GetIndexCommodityUseCaseImpl(
    private val indexCommodityUseCase: IndexCommodityUseCase,
) : GetIndexCommodityUseCase {
    override fun invoke(indexIds: List<String>): Flow<Map<String, IndexCommodity>> {
        val format = SimpleDateFormat("yyyyMMdd", Locale.US).apply { timeZone = getTaipeiTime().timeZone }
        return indexCommodityUseCase(indexIds).map { records ->
            records.mapValues { (_, it) ->
                IndexCommodity(it.commKey, it.name, format.format(it.tradeDate), it.openTime, it.closeTime, it.referencePrice)
            }
        }
    }
}

/**
 * Every index commodity. No caller in this tree asks it for anything yet.
 */
interface GetAllIndexCommodityUseCase

class GetAllIndexCommodityUseCaseImpl(
    private val indexCommodityUseCase: IndexCommodityUseCase,
) : GetAllIndexCommodityUseCase
