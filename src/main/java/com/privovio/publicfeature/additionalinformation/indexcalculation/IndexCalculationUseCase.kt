/*
 * Builds one flow of the latest IndexCalculation for each requested index by combining one
 * repository flow per distinct id. The whole combine is built inside the block passed to
 * restartOnExpiry, along with the expiry events of IndexCalculation.
 */
package com.privovio.publicfeature.additionalinformation.indexcalculation

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.common.latestInformationFlow
import com.privovio.publicfeature.additionalinformation.common.restartOnExpiry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * 即時情報 index calculation use case: the latest quote of indexes, as the server pushes it.
 */
class IndexCalculationUseCase(
    private val repository: AdditionalInformationRepository,
    private val expiredEventManageUseCase: DataSourceExpiredEventManageUseCase,
) {
    /**
     * @return Flow<Map<指數代碼, 指數即時計算>>, once every index has a quote
     */
    operator fun invoke(commodityIds: List<String>): Flow<Map<String, IndexCalculation>> {
        val ids = commodityIds.distinct()
        // combine over an empty list emits nothing, so an empty request gets one empty map
        // instead.
        if (ids.isEmpty()) return flowOf(emptyMap())
        return restartOnExpiry(expiredEventManageUseCase(IndexCalculation::class)) {
            // Each record is paired with the id it was asked for, so the map is keyed by request;
            // e.g. ["A","A","B"] yields two keys.
            combine(ids.map { id -> repository.latestInformationFlow(IndexCalculation::class, id) { it.serialNumber }.map { id to it } }) {
                it.toMap()
            }
        }
    }
}
