/*
 * Keeps the latest StockWholesalerRetail record for each deal time of one stock. On every record
 * it republishes the whole day as a time-ordered list of InvestorTradeHistory, bridged from a
 * coroutine Flow to an RxJava Flowable.
 */
package com.privovio.publicfeature.investortrade.usecase

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.targetInformationFlow
import com.privovio.publicfeature.additionalinformation.stockwholesalerretail.StockWholesalerRetail
import io.reactivex.Flowable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.rx2.asFlowable

/**
 * The big traders' (大戶) net buying in one minute and accumulated over the day, in lots.
 */
data class InvestorTradeHistory(
    val majorVolume: Long,
    val majorTotalVolume: Long,
    val timeInMillis: Long,
)

/**
 * The day's minutes of big-trader net buying of a stock, in time order.
 */
interface InvestorTradeHistoryUseCase {
    operator fun invoke(stockId: String): Flowable<List<InvestorTradeHistory>>
}

class InvestorTradeHistoryUseCaseImpl(
    private val repository: AdditionalInformationRepository,
) : InvestorTradeHistoryUseCase {
    /**
     * scan first emits its empty seed, so subscribers receive an empty list before any record.
     * Ordering comes from the sorted map's keys, not from arrival order.
     */
    override fun invoke(stockId: String): Flowable<List<InvestorTradeHistory>> =
        repository.targetInformationFlow(StockWholesalerRetail::class, stockId)
            .scan(sortedMapOf<Long, StockWholesalerRetail>()) { byTime, record ->
                val known = byTime[record.dealTimeInMillis]
                // A record for a time already held replaces it only if its serial number is equal
                // or higher. For example, serials 4 then 3 at the same minute keep 4.
                if (known == null || record.serialNumber >= known.serialNumber) {
                    // A new sorted map copies byTime and adds the record, leaving the previous
                    // accumulator unchanged.
                    sortedMapOf<Long, StockWholesalerRetail>().apply { putAll(byTime); put(record.dealTimeInMillis, record) }
                } else {
                    // A stale record returns the same map, so an identical list goes downstream
                    // again.
                    byTime
                }
            }
            .map { byTime -> byTime.values.map { InvestorTradeHistory(it.majorVolume, it.majorTotalVolume, it.dealTimeInMillis) } }
            .asFlowable()
}
