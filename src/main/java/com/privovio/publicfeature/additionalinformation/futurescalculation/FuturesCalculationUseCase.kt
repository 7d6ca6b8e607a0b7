/*
 * Builds a flow of the latest FuturesCalculation for each requested futures id, keyed by that id.
 * Duplicate ids are dropped, an empty request gives one empty map, and the per-id flows from the
 * repository are joined with combine inside restartOnExpiry.
 */
package com.privovio.publicfeature.additionalinformation.futurescalculation

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.common.latestInformationFlow
import com.privovio.publicfeature.additionalinformation.common.restartOnExpiry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * 即時情報 futures calculation use case: the latest quote of futures, as the server pushes it.
 */
class FuturesCalculationUseCase(
    private val repository: AdditionalInformationRepository,
    private val expiredEventManageUseCase: DataSourceExpiredEventManageUseCase,
) {
    /**
     * @return Flow<Map<期貨代碼, 期貨即時計算>>, once every futures has a quote
     */
    operator fun invoke(commodityIds: List<String>): Flow<Map<String, FuturesCalculation>> {
        // distinct keeps one flow per id, so the map built by toMap never has one id overwrite
        // another.
        val ids = commodityIds.distinct()
        if (ids.isEmpty()) return flowOf(emptyMap())
        return restartOnExpiry(expiredEventManageUseCase(FuturesCalculation::class)) {
            // combine emits only after every id's flow has emitted once; each pair keys the map by
            // the requested id, not by the record's commKey.
            combine(ids.map { id -> repository.latestInformationFlow(FuturesCalculation::class, id) { it.serialNumber }.map { id to it } }) {
                it.toMap()
            }
        }
    }
}
