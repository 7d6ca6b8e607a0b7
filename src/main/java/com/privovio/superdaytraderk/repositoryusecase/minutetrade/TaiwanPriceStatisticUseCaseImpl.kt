/*
 * Streams price statistics for one stock from one of two sources, chosen by the stock's market.
 * The market is looked up once per call. An emerging stock flattens into the emerging-stock
 * statistic stream, and any other market flattens into the regular stock stream.
 */
package com.privovio.superdaytraderk.repositoryusecase.minutetrade

import com.privovio.publicfeature.pricestatistic.usecase.PriceStatistic
import com.privovio.publicfeature.pricestatistic.usecase.PriceStatisticUseCase
import com.privovio.publicfeature.stocktradestatus.State
import com.privovio.superdaytraderk.repositoryusecase.market.GetCommodityMarketUseCase
import io.reactivex.Flowable
import kotlinx.coroutines.rx2.rxSingle

class TaiwanPriceStatisticUseCaseImpl(
    private val getCommodityMarketUseCase: GetCommodityMarketUseCase,
    private val stockPriceStatisticUseCase: PriceStatisticUseCase,
    private val emergingPriceStatisticUseCase: PriceStatisticUseCase,
) : PriceStatisticUseCase {
    override fun invoke(stockId: String): Flowable<List<PriceStatistic>> {
        // Unknown markets fall back to TWSE
        return rxSingle {
            // getOrThrow inside rxSingle turns a lookup failure into an error signal on the
            // resulting Flowable. A lookup that succeeds with no market is routed as Twse.
            getCommodityMarketUseCase.invoke(stockId).getOrThrow() ?: State.Market.Twse
        }.flatMapPublisher {
            // No other market is tested, so every value except EmergingStock reaches the regular
            // stock use case.
            if (it == State.Market.Tpex.EmergingStock) {
                emergingPriceStatisticUseCase(stockId)
            } else {
                stockPriceStatisticUseCase(stockId)
            }
        }
    }
}
