package com.privovio.publicfeature.index.commodity

import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.publicfeature.additionalinformation.common.COMM_KEY_PATH
import com.privovio.publicfeature.extension.getTaipeiTime
import com.google.gson.JsonArray
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import com.privovio.publicfeature.additionalinformation.indexcommodity.IndexCommodity as IndexCommodityInformation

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
    private val repository: AdditionalInformationRepository,
) : GetIndexCommodityUseCase {
    override fun invoke(indexIds: List<String>): Flow<Map<String, IndexCommodity>> = flow {
        val records = GetTargetUseCase(repository).invoke(
            informationKey = IndexCommodityInformation::class.informationKey(),
            afterSubscribedConditionsField = COMM_KEY_PATH,
            condition = JsonArray().apply { indexIds.distinct().forEach { add(it) } }.toString()
        ).getOrThrow().filterIsInstance<IndexCommodityInformation>()
        val format = SimpleDateFormat("yyyyMMdd", Locale.US).apply { timeZone = getTaipeiTime().timeZone }
        emit(records.associate {
            it.commKey to IndexCommodity(it.commKey, it.name, format.format(it.tradeDate), it.openTime, it.closeTime, it.referencePrice)
        })
    }
}
