package com.privovio.publicfeature.instanttick.repository

import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.publicfeature.additionalinformation.common.COMM_KEY_PATH
import com.privovio.publicfeature.additionalinformation.common.targetInformationFlow
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import com.privovio.publicfeature.additionalinformation.stockcommodity.StockCommodity
import com.privovio.publicfeature.instanttick.TransactionType
import com.privovio.publicfeature.instanttick.usecase.InstantTick
import kotlin.math.sign
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan

interface InstantTickRepository {
    fun getInstantTicks(stockIds: List<String>): Flow<Map<String, InstantTick>>
}

/**
 * Quotes from the stock's commodity record (reference and limit prices) and its calculation
 * records (the day's prices and volumes), which the WebSocket pushes on every trade.
 */
class InstantTickRepositoryWebSocketTargetImpl(
    private val stockCalculationRepository: AdditionalInformationRepository,
    private val commodityRepository: AdditionalInformationRepository,
) : InstantTickRepository {

    override fun getInstantTicks(stockIds: List<String>): Flow<Map<String, InstantTick>> {
        val ids = stockIds.distinct()
        if (ids.isEmpty()) return flowOf(emptyMap())
        val flows = ids.map { stockId -> instantTickFlow(stockId) }
        return combine(flows) { ticks -> ticks.associateBy { it.stockId } }
    }

    private fun instantTickFlow(stockId: String): Flow<InstantTick> = flow {
        val commodity = GetTargetUseCase(commodityRepository).invoke(
            informationKey = StockCommodity::class.informationKey(),
            afterSubscribedConditionsField = COMM_KEY_PATH,
            condition = stockId
        ).getOrThrow().filterIsInstance<StockCommodity>().firstOrNull()
        val ticks = stockCalculationRepository.targetInformationFlow(StockCalculation::class, stockId)
            // The latest calculation is the one with the highest serial number.
            .scan(null as StockCalculation?) { latest, calculation ->
                if (latest == null || calculation.serialNumber >= latest.serialNumber) calculation else latest
            }
            .filterNotNull()
            .map { toInstantTick(stockId, commodity, it) }
        emitAll(ticks)
    }

    private fun toInstantTick(stockId: String, commodity: StockCommodity?, calculation: StockCalculation): InstantTick {
        val referencePrice = commodity?.referencePrice ?: (calculation.closePrice - calculation.priceChanged)
        return InstantTick(
            stockId = stockId,
            openPrice = calculation.openPrice,
            highestPrice = calculation.highestPrice,
            lowestPrice = calculation.lowestPrice,
            closePrice = calculation.closePrice,
            ceilingPrice = commodity?.ceilingPrice ?: Double.NaN,
            floorPrice = commodity?.floorPrice ?: Double.NaN,
            referencePrice = referencePrice,
            averagePrice = calculation.averagePrice,
            priceChanged = calculation.priceChanged,
            priceChangedPercentage = calculation.priceChangedPercentage,
            totalVolume = calculation.totalVolume.toDouble(),
            tickVolume = calculation.dealAmount.toDouble(),
            timeInSeconds = calculation.dealTimeInMillis / 1000,
            transactionType = TransactionType.of(calculation.transactionType),
            investorStatus = (calculation.closePrice - referencePrice).sign.toInt()
        )
    }
}
