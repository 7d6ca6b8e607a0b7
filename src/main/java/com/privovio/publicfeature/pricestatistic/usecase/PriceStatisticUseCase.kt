/*
 * Builds a stock's table of traded volume per price from a stream of price-statistics records.
 * Each record becomes a serial number paired with a PriceStatistic, and scan keeps the
 * highest-serial statistic for each price. Each update is sorted by ascending price and handed out
 * as an RxJava Flowable. The constructor is private, so the companion's stock and emergingStock,
 * which bind the listed or emerging record class and its converter, are the only ways to build
 * one.
 */
package com.privovio.publicfeature.pricestatistic.usecase

import com.privovio.domain_additionalinformation.data.AdditionalInformation
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.targetInformationFlow
import com.privovio.publicfeature.additionalinformation.emergingstockpricestatistics.EmergingStockPriceStatistics
import com.privovio.publicfeature.additionalinformation.stockpricestatistics.StockPriceStatistics
import io.reactivex.Flowable
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.rx2.asFlowable

/**
 * The day's volume traded at one price: at the bid (內盤), at the ask (外盤) and neither.
 */
data class PriceStatistic(
    val price: Double,
    val bidVolume: Long,
    val askVolume: Long,
    val neutralVolume: Long,
)

/**
 * The day's volume per traded price of a stock, by ascending price.
 */
interface PriceStatisticUseCase {
    operator fun invoke(stockId: String): Flowable<List<PriceStatistic>>
}

class PriceStatisticUseCaseImpl private constructor(
    private val repository: AdditionalInformationRepository,
    private val statisticsClass: KClass<out AdditionalInformation>,
    private val toStatistic: (AdditionalInformation) -> Pair<Long, PriceStatistic>,
) : PriceStatisticUseCase {

    override fun invoke(stockId: String): Flowable<List<PriceStatistic>> {
        // scan starts from an empty map, so the first list emitted is empty.
        return repository.targetInformationFlow(statisticsClass, stockId)
            .map(toStatistic)
            .scan(emptyMap<Double, Pair<Long, PriceStatistic>>()) { byPrice, (serial, statistic) ->
                val known = byPrice[statistic.price]
                // Prices are Double keys, so two records share a row only if their prices are
                // exactly equal. A new price adds a row, and an equal or higher serial replaces
                // the row. A lower serial is ignored: at 50.0, serial 9 then 8 keeps 9.
                if (known == null || serial >= known.first) byPrice + (statistic.price to (serial to statistic)) else byPrice
            }
            .map { byPrice -> byPrice.values.map { it.second }.sortedBy { it.price } }
            .asFlowable()
    }

    companion object {
        fun stock(repository: AdditionalInformationRepository): PriceStatisticUseCase =
            PriceStatisticUseCaseImpl(repository, StockPriceStatistics::class) {
                // The record's closePrice is used as the price of the row.
                val s = it as StockPriceStatistics
                // The serial travels beside the statistic so that scan can compare records;
                // PriceStatistic itself carries no serial.
                s.serialNumber to PriceStatistic(s.closePrice, s.bidVolume, s.askVolume, s.neutralVolume)
            }

        fun emergingStock(repository: AdditionalInformationRepository): PriceStatisticUseCase =
            PriceStatisticUseCaseImpl(repository, EmergingStockPriceStatistics::class) {
                // Same mapping for the emerging record type; the cast relies on the flow yielding
                // only EmergingStockPriceStatistics.
                val s = it as EmergingStockPriceStatistics
                s.serialNumber to PriceStatistic(s.closePrice, s.bidVolume, s.askVolume, s.neutralVolume)
            }
    }
}
