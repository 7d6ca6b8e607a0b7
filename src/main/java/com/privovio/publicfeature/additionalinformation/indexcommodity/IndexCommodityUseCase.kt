/*
 * Fetches the IndexCommodity records for a set of index ids in one request and emits them as a map
 * keyed by commKey. The request is built inside the block handed to restartOnExpiry, together with
 * the expiry events of IndexCommodity.
 */
package com.privovio.publicfeature.additionalinformation.indexcommodity

import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.publicfeature.additionalinformation.common.COMM_KEY_PATH
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.common.restartOnExpiry
import com.google.gson.JsonArray
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 即時情報 index commodity use case: the trading day of indexes (trade date, open and close
 * time, reference price), asked again when the day's records expire.
 */
class IndexCommodityUseCase(
    private val repository: AdditionalInformationRepository,
    private val expiredEventManageUseCase: DataSourceExpiredEventManageUseCase,
) {
    /**
     * @return Flow<Map<指數代碼, 指數商品>>
     */
    operator fun invoke(commodityIds: List<String>): Flow<Map<String, IndexCommodity>> =
        restartOnExpiry(expiredEventManageUseCase(IndexCommodity::class)) {
            flow {
                // The ids are deduplicated and sent as a JSON array string, e.g. ["A","A","B"]
                // becomes ["A","B"]; getOrThrow rethrows a failed fetch to the collector.
                val records = GetTargetUseCase(repository).invoke(
                    informationKey = IndexCommodity::class.informationKey(),
                    afterSubscribedConditionsField = COMM_KEY_PATH,
                    condition = JsonArray().apply { commodityIds.distinct().forEach { add(it) } }.toString()
                ).getOrThrow()
                // Records of other types are dropped; for a repeated commKey associateBy keeps the
                // last one, and an id with no record has no key.
                emit(records.filterIsInstance<IndexCommodity>().associateBy { it.commKey })
            }
        }
}
