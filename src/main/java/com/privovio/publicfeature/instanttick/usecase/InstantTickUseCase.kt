package com.privovio.publicfeature.instanttick.usecase

import com.privovio.publicfeature.instanttick.TransactionType
import com.privovio.publicfeature.instanttick.repository.InstantTickRepository
import kotlinx.coroutines.flow.Flow

/**
 * The realtime quote of a stock.
 *
 * @property priceChangedPercentage change against the reference price, in percent (2.5 = 2.5%)
 * @property tickVolume the volume of the last trade
 * @property timeInSeconds time of the last trade (epoch seconds)
 * @property investorStatus 1 above the reference price (看多), 0 at it (平盤), -1 below it (看空)
 */
data class InstantTick(
    val stockId: String,
    val openPrice: Double,
    val highestPrice: Double,
    val lowestPrice: Double,
    val closePrice: Double,
    val ceilingPrice: Double,
    val floorPrice: Double,
    val referencePrice: Double,
    val averagePrice: Double,
    val priceChanged: Double,
    val priceChangedPercentage: Double,
    val totalVolume: Double,
    val tickVolume: Double,
    val timeInSeconds: Long,
    val transactionType: TransactionType,
    val investorStatus: Int,
)

/**
 * Realtime quotes of stocks, keyed by stock id. A stock appears once its first quote is known.
 */
interface InstantTickUseCase {
    operator fun invoke(stockIds: List<String>): Flow<Map<String, InstantTick>>
}

class InstantTickUseCaseImpl(
    private val instantTickRepository: InstantTickRepository,
) : InstantTickUseCase {
    override fun invoke(stockIds: List<String>): Flow<Map<String, InstantTick>> =
        instantTickRepository.getInstantTicks(stockIds)
}
