/*
 * Builds a live InstantTick per stock from two sources. A one-time commodity lookup supplies the
 * reference and limit prices, and a stream of calculation records supplies the day's prices and
 * volumes. Two KClass values and two converters select the record types: the public constructor
 * binds the listed/OTC types and Emerging binds the emerging types. getInstantTicks starts one
 * flow per distinct id. Each flow looks up its commodity first, then follows the calculations,
 * keeping the highest serial number. combine merges the flows into maps keyed by stock id.
 */
package com.privovio.publicfeature.instanttick.repository

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.extension.informationKey
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.GetTargetUseCase
import com.privovio.publicfeature.additionalinformation.common.COMM_KEY_PATH
import com.privovio.publicfeature.additionalinformation.common.targetInformationFlow
import com.privovio.publicfeature.additionalinformation.emergingstockcalculation.EmergingStockCalculation
import com.privovio.publicfeature.additionalinformation.emergingstockcommodity.EmergingStockCommodity
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import com.privovio.publicfeature.additionalinformation.stockcommodity.StockCommodity
import com.privovio.publicfeature.instanttick.TransactionType
import com.privovio.publicfeature.instanttick.usecase.InstantTick
import kotlin.math.sign
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan

interface InstantTickRepository {
    fun getInstantTicks(stockIds: List<String>): Flow<Map<String, InstantTick>>
}

/**
 * Quotes from a stock's commodity record (reference and limit prices) and its calculation records
 * (the day's prices and volumes), which the WebSocket pushes on every trade.
 */
open class InstantTickRepositoryWebSocketTargetImpl private constructor(
    private val stockCalculationRepository: AdditionalInformationRepository,
    private val commodityRepository: AdditionalInformationRepository,
    private val commodityClass: KClass<out AdditionalInformation>,
    private val calculationClass: KClass<out AdditionalInformation>,
    private val toCommodity: (AdditionalInformation) -> Commodity,
    private val toCalculation: (AdditionalInformation) -> Calculation,
) : InstantTickRepository {

    /** Listed and OTC stocks: [StockCommodity] and [StockCalculation]. */
    constructor(
        stockCalculationRepository: AdditionalInformationRepository,
        commodityRepository: AdditionalInformationRepository,
    ) : this(stockCalculationRepository, commodityRepository, StockCommodity::class, StockCalculation::class, {
        // The cast holds because instantTickFlow converts only a record that
        // commodityClass.isInstance accepts.
        val c = it as StockCommodity
        Commodity(c.referencePrice, c.ceilingPrice, c.floorPrice)
    }, {
        // Every record of the calculation flow must be a StockCalculation here, or this cast
        // throws.
        val c = it as StockCalculation
        Calculation(c.serialNumber, c.openPrice, c.highestPrice, c.lowestPrice, c.closePrice, c.averagePrice, c.priceChanged,
            c.priceChangedPercentage, c.totalVolume, c.dealAmount, c.dealTimeInMillis, c.transactionType)
    })

    /** Emerging stocks: [EmergingStockCommodity] and [EmergingStockCalculation]; they have no price limits. */
    class Emerging(
        stockCalculationRepository: AdditionalInformationRepository,
        commodityRepository: AdditionalInformationRepository,
    ) : InstantTickRepositoryWebSocketTargetImpl(stockCalculationRepository, commodityRepository,
        EmergingStockCommodity::class, EmergingStockCalculation::class, {
            // Emerging stocks have no price limits, so ceiling and floor are NaN, and
            // toInstantTick passes them through unchanged.
            val c = it as EmergingStockCommodity
            Commodity(c.referencePrice, Double.NaN, Double.NaN)
        }, {
            val c = it as EmergingStockCalculation
            Calculation(c.serialNumber, c.openPrice, c.highestPrice, c.lowestPrice, c.closePrice, c.averagePrice, c.priceChanged,
                c.priceChangedPercentage, c.totalVolume, c.dealAmount, c.dealTimeInMillis, c.transactionType)
        })

    /**
     * Only the commodity fields that toInstantTick needs, common to both record types.
     */
    protected class Commodity(val referencePrice: Double, val ceilingPrice: Double, val floorPrice: Double)

    /**
     * A calculation record reduced to its shared fields. serialNumber orders the records of one
     * stock, and transactionType is the raw flag that TransactionType.of decodes.
     */
    protected class Calculation(
        val serialNumber: Long,
        val openPrice: Double,
        val highestPrice: Double,
        val lowestPrice: Double,
        val closePrice: Double,
        val averagePrice: Double,
        val priceChanged: Double,
        val priceChangedPercentage: Double,
        val totalVolume: Long,
        val dealAmount: Long,
        val dealTimeInMillis: Long,
        val transactionType: Byte,
    )

    override fun getInstantTicks(stockIds: List<String>): Flow<Map<String, InstantTick>> {
        // Duplicate ids are dropped, so each stock gets exactly one flow and one map entry.
        val ids = stockIds.distinct()
        // combine over an empty list completes without emitting, so an empty request instead emits
        // one empty map.
        if (ids.isEmpty()) return flowOf(emptyMap())
        // A stock appears once its first quote is known: one with no quote yet does not hold back the others.
        val flows = ids.map { stockId -> instantTickFlow(stockId).onStart<InstantTick?> { emit(null) } }
        // Each stock's flow starts with null, so combine can emit as soon as any stock has a tick.
        // The filter drops maps that are still all null: with ids A and B, nothing comes until one
        // ticks, then {A}, then {A, B}. An exception in any one stock's flow fails the whole
        // combined flow.
        return combine(flows) { ticks -> ticks.filterNotNull().associateBy { it.stockId } }.filter { it.isNotEmpty() }
    }

    /**
     * Runs once per collection: the commodity is read at the start and reused for every later tick
     * in that collection.
     */
    private fun instantTickFlow(stockId: String): Flow<InstantTick> = flow {
        // getOrThrow turns a failed lookup into an exception in this flow. A successful lookup
        // without a commodityClass record leaves commodity null, and toInstantTick then falls
        // back.
        val commodity = GetTargetUseCase(commodityRepository).invoke(
            informationKey = commodityClass.informationKey(),
            afterSubscribedConditionsField = COMM_KEY_PATH,
            condition = stockId
        ).getOrThrow().firstOrNull { commodityClass.isInstance(it) }?.let(toCommodity)
        // scan first emits its null seed, which filterNotNull removes. A record with a lower
        // serial keeps the previous calculation and re-emits the same tick, so serials 5, 7, 6
        // give ticks from 5, 7, 7. An equal serial replaces the held calculation.
        val ticks = stockCalculationRepository.targetInformationFlow(calculationClass, stockId)
            .map(toCalculation)
            // The latest calculation is the one with the highest serial number.
            .scan(null as Calculation?) { latest, calculation ->
                if (latest == null || calculation.serialNumber >= latest.serialNumber) calculation else latest
            }
            .filterNotNull()
            .map { toInstantTick(stockId, commodity, it) }
        // The flow lives as long as the calculation stream and emits one tick per calculation
        // record.
        emitAll(ticks)
    }

    private fun toInstantTick(stockId: String, commodity: Commodity?, calculation: Calculation): InstantTick {
        // Without a commodity, the reference is derived as close minus change, so close 101.5 and
        // change 1.5 give 100.0.
        val referencePrice = commodity?.referencePrice ?: (calculation.closePrice - calculation.priceChanged)
        // Volumes become Double, and dealTimeInMillis is cut to whole seconds by integer division,
        // so 1500 ms gives 1. investorStatus is the sign of close minus reference: 1 above, 0
        // equal, -1 below. A NaN difference has sign NaN, which toInt turns into 0.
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
