/*
 * Turns stock ids into StockCommodity values with a single lookup in the additional-information
 * repository. StockCommodityUseCaseImpl asks GetTargetUseCase for the stock commodity information,
 * sending the ids as a JSON array condition on COMM_KEY_PATH. It indexes the replies by commKey,
 * then walks the requested ids so the output follows their order.
 */
package com.privovio.publicfeature.commodity.usecase

import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.publicfeature.additionalinformation.common.COMM_KEY_PATH
import com.privovio.publicfeature.additionalinformation.stockcommodity.StockCommodity as StockCommodityInformation
import com.google.gson.JsonArray
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A stock's trading day: when its market opens and closes, and its reference and limit prices.
 */
data class StockCommodity(
    val stockId: String,
    val name: String,
    val marketOpenTime: Long,
    val marketCloseTime: Long,
    val referencePrice: Double,
    val limitUp: Double,
    val limitDown: Double,
)

/**
 * The commodities of stocks, in the order asked; stocks the server does not know are left out.
 */
interface StockCommodityUseCase {
    operator fun invoke(stockIds: List<String>): Flow<List<StockCommodity>>
}

class StockCommodityUseCaseImpl(
    private val repository: AdditionalInformationRepository,
) : StockCommodityUseCase {
    /**
     * The flow emits exactly once and completes. A failed lookup is thrown to the collector by
     * getOrThrow.
     */
    override fun invoke(stockIds: List<String>): Flow<List<StockCommodity>> = flow {
        // An empty request emits an empty list without touching the repository.
        if (stockIds.isEmpty()) {
            emit(emptyList())
            return@flow
        }
        // Ids are deduplicated only for the query, so ["2330", "2330", "2317"] sends
        // ["2330","2317"]. Replies of other types are dropped, and if two replies share a commKey,
        // the later one wins in associateBy.
        val commodities = GetTargetUseCase(repository).invoke(
            informationKey = StockCommodityInformation::class.informationKey(),
            afterSubscribedConditionsField = COMM_KEY_PATH,
            condition = JsonArray().apply { stockIds.distinct().forEach { add(it) } }.toString()
        ).getOrThrow().filterIsInstance<StockCommodityInformation>().associateBy { it.commKey }
        // Mapping over the original ids keeps their order and their repeats, so a duplicated id
        // appears twice. Ids without a reply map to null and are skipped.
        emit(stockIds.mapNotNull { id ->
            commodities[id]?.let {
                // ceilingPrice becomes limitUp and floorPrice becomes limitDown.
                StockCommodity(it.commKey, it.name, it.openTime, it.closeTime, it.referencePrice, it.ceilingPrice, it.floorPrice)
            }
        })
    }
}
