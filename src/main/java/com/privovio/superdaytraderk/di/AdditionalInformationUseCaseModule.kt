/*
 * Registers a set of public-facing use case interfaces with Koin, each bound to an implementation
 * that wraps one lower-level use case taken from the same container. Every definition is a
 * factory, so each injection of an interface builds a new wrapper and resolves its dependency
 * again at that moment.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.futurescalculation.FuturesCalculationUseCase
import com.privovio.publicfeature.additionalinformation.futurescandlestick.FuturesCandlestickUseCase
import com.privovio.publicfeature.additionalinformation.indexcalculation.IndexCalculationUseCase
import com.privovio.publicfeature.additionalinformation.indexcandlestick.IndexCandlestickUseCase
import com.privovio.publicfeature.additionalinformation.indexcommodity.IndexCommodityUseCase
import com.privovio.publicfeature.additionalinformation.markettick.MarketTickUseCase
import com.privovio.publicfeature.futures.calculation.GetFuturesCalculationUseCase
import com.privovio.publicfeature.futures.calculation.GetFuturesCalculationUseCaseImpl
import com.privovio.publicfeature.futures.candlestick.GetFuturesCandlestickUseCase
import com.privovio.publicfeature.futures.candlestick.GetFuturesCandlestickUseCaseImpl
import com.privovio.publicfeature.index.calculation.GetIndexCalculationUseCase
import com.privovio.publicfeature.index.calculation.GetIndexCalculationUseCaseImpl
import com.privovio.publicfeature.index.candlestick.GetIndexCandlestickUseCase
import com.privovio.publicfeature.index.candlestick.GetIndexCandlestickUseCaseImpl
import com.privovio.publicfeature.index.commodity.GetAllIndexCommodityUseCase
import com.privovio.publicfeature.index.commodity.GetAllIndexCommodityUseCaseImpl
import com.privovio.publicfeature.index.commodity.GetIndexCommodityUseCase
import com.privovio.publicfeature.index.commodity.GetIndexCommodityUseCaseImpl
import com.privovio.publicfeature.marketorder.GetMarketOrderUseCase
import com.privovio.publicfeature.marketorder.GetMarketOrderUseCaseImpl
import org.koin.dsl.module

/**
 * The module only takes effect once it is loaded into a Koin context. Every get call here needs
 * its target type registered in a module loaded alongside it; otherwise resolution throws when the
 * interface is first requested.
 */
val additionalInformationUseCaseModule = module {
    /**
     * 指數商品各項資訊相關UseCase
     * */
    factory<GetIndexCommodityUseCase> { GetIndexCommodityUseCaseImpl(get<IndexCommodityUseCase>()) }
    // Uses the same dependency type as the definition above, so both the single-item and the
    // all-items commodity use cases rely on whatever IndexCommodityUseCase definition the
    // container holds.
    factory<GetAllIndexCommodityUseCase> { GetAllIndexCommodityUseCaseImpl(get<IndexCommodityUseCase>()) }
    factory<GetIndexCalculationUseCase> { GetIndexCalculationUseCaseImpl(get<IndexCalculationUseCase>()) }
    factory<GetIndexCandlestickUseCase> {
        GetIndexCandlestickUseCaseImpl(
            get<IndexCandlestickUseCase>()
        )
    }
    // Market orders are built on MarketTickUseCase rather than on a type named after orders.
    factory<GetMarketOrderUseCase> {
        GetMarketOrderUseCaseImpl(
            get<MarketTickUseCase>()
        )
    }
    // The futures definitions follow the index pattern: calculation and candlestick each wrap
    // their own lower-level use case.
    factory<GetFuturesCalculationUseCase> {
        GetFuturesCalculationUseCaseImpl(
            get<FuturesCalculationUseCase>()
        )
    }

    factory<GetFuturesCandlestickUseCase> {
        GetFuturesCandlestickUseCaseImpl(
            get<FuturesCandlestickUseCase>()
        )
    }
}
