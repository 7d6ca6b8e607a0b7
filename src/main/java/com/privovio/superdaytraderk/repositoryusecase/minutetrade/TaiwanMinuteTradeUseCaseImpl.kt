/*
 * Streams minute trades for one stock from one of two sources, chosen by the stock's market. The
 * market is looked up once per call. An emerging stock then subscribes to the emerging-stock
 * source, and any other market uses the regular stock source.
 */
package com.privovio.superdaytraderk.repositoryusecase.minutetrade

import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeData
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.publicfeature.stocktradestatus.State
import com.privovio.superdaytraderk.repositoryusecase.market.GetCommodityMarketUseCase
import io.reactivex.Flowable
import kotlinx.coroutines.rx2.rxSingle

class TaiwanMinuteTradeUseCaseImpl(
    private val getCommodityMarketUseCase: GetCommodityMarketUseCase,
    private val stockMinuteTradeUseCase: MinuteTradeUseCase,
    private val emergingMinuteTradeUseCase: MinuteTradeUseCase,
) : MinuteTradeUseCase {
    override fun invoke(stockId: String): Flowable<List<MinuteTradeData>> {
        // Unknown markets fall back to TWSE
        return rxSingle {
            // A failed lookup is rethrown by getOrThrow, so the returned Flowable ends with that
            // error. A null market counts as Twse, which sends it to the regular stock source.
            getCommodityMarketUseCase.invoke(stockId).getOrThrow() ?: State.Market.Twse
        }.flatMapPublisher {
            // Equality with the single EmergingStock value is the only check, so every other
            // market value goes to the else branch.
            if (it == State.Market.Tpex.EmergingStock) {
                emergingMinuteTradeUseCase(stockId)
            } else {
                stockMinuteTradeUseCase(stockId)
            }
        }
    }
}
