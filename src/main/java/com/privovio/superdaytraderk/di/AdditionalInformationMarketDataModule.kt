/*
 * Registers Koin definitions for the market-data WebSocket source, the time-event clock, two
 * shared repositories and the use cases built on them. The singles (the data source, the
 * time-event objects, the other-market repository and the flow-wall signal repository) each exist
 * once per Koin container and are created on first request; everything else is a factory, built
 * fresh on each request. The five index and futures qualifiers are aliases that hand out the same
 * other-market repository instance. Several definitions resolve dependencies by qualifiers such as
 * stockCommodityQualifier that this module does not register, so those definitions must be loaded
 * into the same container.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.markettick.MarketTickUseCase
import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCase
import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCaseImpl
import com.privovio.publicfeature.additionalinformation.futurescalculation.FuturesCalculationUseCase
import com.privovio.publicfeature.additionalinformation.futurescandlestick.FuturesCandlestickUseCase
import com.privovio.publicfeature.instanttick.repository.InstantTickRepositoryWebSocketTargetImpl
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCaseImpl
import com.privovio.publicfeature.investortrade.usecase.InvestorTradeHistoryUseCase
import com.privovio.publicfeature.investortrade.usecase.InvestorTradeHistoryUseCaseImpl
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCaseImpl
import com.privovio.publicfeature.pricestatistic.usecase.PriceStatisticUseCase
import com.privovio.publicfeature.pricestatistic.usecase.PriceStatisticUseCaseImpl
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import com.privovio.publicfeature.stocktradestatus.StockStatusUseCase
import com.privovio.publicfeature.stocktradestatus.StockStatusUseCaseImpl
import com.privovio.publicfeature.tradehistory.usecase.TradeHistoryUseCase
import com.privovio.publicfeature.tradehistory.usecase.TradeHistoryUseCaseImpl
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCase
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.customgroupsignal.CustomGroupSignalUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignalRepositoryFactory
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.SignalWebSocketUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.stockmultisignal.StockMultiSignalUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.stocksinglesignal.StockSingleSignalUseCase
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.instanttick.TaiwanStockInstantTickUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.minutetrade.TaiwanMinuteTradeUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.minutetrade.TaiwanPriceStatisticUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.unexecutedorder.TaiwanUnexecutedOrderUseCaseImpl
import com.privovio.superdaytraderk.view.login.DebugSetting
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The repository of the record types [additionalInformationModule] holds no repository for
 * (ticks, entrusts, price statistics, wholesaler/retail, emerging stocks, indexes).
 */
val OtherMarketDataRepository = named("other_market_data_repository")

/**
 * What [additionalInformationModule] lacks for the realtime market data (附加資訊) to work: the
 * WebSocket (address from the debug setting when it is on, else remote config WebSocketDomain),
 * the clock of the time events, the expiry use case, a repository for the other record types and
 * the index and futures repositories, the quote, minute, order-book and signal use cases built
 * on them (the market each stock
 * trades on comes from [useCaseModule]'s GetCommodityMarketUseCase). The revisit API is the
 * backend2 client's, on the backend2 server.
 */
val additionalInformationMarketDataModule = module {

    // Created once, on first request; get(BACKEND2_SETTING) takes the setting registered under
    // that qualifier, and DebugSetting needs androidContext, so Koin must have been started with
    // an Android context.
    single<AdditionalInformationWebSocketDataSource> {
        createWebSocketDataSource(get(), get(), get(BACKEND2_SETTING), DebugSetting(androidContext()))
    }
    // Binds the shared Default object, so every consumer of TimeEventManager gets the same
    // instance.
    single<TimeEventManager> { TimeEventManager.Default }
    // The definition is a named value rather than an inline lambda; as a single, it produces one
    // provider per container.
    single<TimeEventProvider>(definition = TimeEventProviderFactory)
    // A factory, so each request builds a new expiry use case from this named definition.
    factory<DataSourceExpiredEventManageUseCase>(definition = StockDataSourceExpiredEventManageUseCaseDefinition)
    factory<MarketTickUseCase>(definition = MarketTickUseCaseDefinition)

    // One repository instance backs every lookup under this qualifier, including the five index
    // and futures aliases below, so all of them share its state; the four get() calls are resolved
    // by the parameter types of createStockTickRepository.
    single(OtherMarketDataRepository) {
        WebSocketRepositoryFactory.createStockTickRepository(get(), get(), get(), get())
    }
    // Registered under the factory's own qualifier, so the four signal use cases near the end
    // share this single repository instance.
    single(DayTradeFlowWallSignalRepositoryFactory.qualifier) {
        DayTradeFlowWallSignalRepositoryFactory.create(get(), get(), get(), get())
    }

    // A new use case on each request, combining the repository under stockCommodityQualifier with
    // the shared other-market repository.
    factory<StockStatusUseCase> { StockStatusUseCaseImpl(get(stockCommodityQualifier), get(OtherMarketDataRepository)) }

    // Each request builds two inner use cases: one over the stock calculation and commodity
    // repositories, and an Emerging one that is given the same other-market repository for both of
    // its arguments.
    factory<InstantTickUseCase> {
        TaiwanStockInstantTickUseCaseImpl(
            get(),
            InstantTickUseCaseImpl(InstantTickRepositoryWebSocketTargetImpl(get(stockCalculationQualifier), get(stockCommodityQualifier))),
            InstantTickUseCaseImpl(InstantTickRepositoryWebSocketTargetImpl.Emerging(get(OtherMarketDataRepository), get(OtherMarketDataRepository)))
        )
    }
    // The single dependency is resolved by the constructor's parameter type, with no qualifier.
    factory { DayTradeKTickUseCase(get()) }
    // The stock variant reads the repository registered under
    // candlestickChartStockCommodityQualifier, and the emerging-stock variant reads the shared
    // other-market repository.
    factory<MinuteTradeUseCase> {
        TaiwanMinuteTradeUseCaseImpl(
            get(),
            MinuteTradeUseCaseImpl.stock(get(candlestickChartStockCommodityQualifier)),
            MinuteTradeUseCaseImpl.emergingStock(get(OtherMarketDataRepository))
        )
    }
    // The explicit type argument is required because a local val gives get nothing to infer from;
    // the single lookup then feeds both the stock and the emerging-stock variants.
    factory<PriceStatisticUseCase> {
        val repository = get<AdditionalInformationRepository>(OtherMarketDataRepository)
        TaiwanPriceStatisticUseCaseImpl(get(), PriceStatisticUseCaseImpl.stock(repository), PriceStatisticUseCaseImpl.emergingStock(repository))
    }
    // Same pattern as the price-statistic factory: one lookup of the other-market repository,
    // reused for both the stock and the emerging-stock order use cases.
    factory<UnexecutedOrderUseCase> {
        val repository = get<AdditionalInformationRepository>(OtherMarketDataRepository)
        TaiwanUnexecutedOrderUseCaseImpl(get(), UnexecutedOrderUseCaseImpl.stock(repository), UnexecutedOrderUseCaseImpl.emergingStock(repository))
    }

    // Both this use case and the stock property use case below read the repository registered
    // under stockCommodityQualifier.
    factory<StockCommodityUseCase> { StockCommodityUseCaseImpl(get(stockCommodityQualifier)) }
    factory { StockPropertyUseCase(get(stockCommodityQualifier)) }
    // The trade-history and investor-trade factories both read the shared other-market repository,
    // so they see the same data as the tick, price and order use cases.
    factory<TradeHistoryUseCase> { TradeHistoryUseCaseImpl(get(OtherMarketDataRepository)) }
    factory<InvestorTradeHistoryUseCase> { InvestorTradeHistoryUseCaseImpl(get(OtherMarketDataRepository)) }

    // The index and futures records; additionalInformationUseCaseModule builds its use cases on these.
    listOf(
        AdditionalInformationQualifier.Index.COMMODITY,
        AdditionalInformationQualifier.Index.CALCULATION,
        AdditionalInformationQualifier.Index.CANDLESTICK,
        AdditionalInformationQualifier.Futures.CALCULATION,
        AdditionalInformationQualifier.Futures.CANDLESTICK,
    ).forEach { qualifier ->
        single<AdditionalInformationRepository>(qualifier) { get(OtherMarketDataRepository) }
    }
    // The three index use cases come from named definitions and are factories, so each request
    // builds a new one.
    factory(definition = IndexCommodityUseCaseDefinition)
    factory(definition = IndexCalculationUseCaseDefinition)
    factory(definition = IndexCandlestickUseCaseDefinition)
    // The calculation qualifier resolves to the shared other-market repository; the second
    // dependency is looked up by type.
    factory { FuturesCalculationUseCase(get(AdditionalInformationQualifier.Futures.CALCULATION), get()) }
    // Both qualifiers passed here are aliases of the same other-market repository, so the
    // calculation and candlestick arguments are one and the same object.
    factory {
        FuturesCandlestickUseCase(
            get(AdditionalInformationQualifier.Futures.CALCULATION),
            get(AdditionalInformationQualifier.Futures.CANDLESTICK)
        )
    }

    // Each signal use case gets the shared flow-wall repository through the factory's qualifier;
    // the next three also take a second dependency resolved by type.
    factory { SignalWebSocketUseCase(get(DayTradeFlowWallSignalRepositoryFactory.qualifier)) }
    factory { StockMultiSignalUseCase(get(DayTradeFlowWallSignalRepositoryFactory.qualifier), get()) }
    factory { StockSingleSignalUseCase(get(DayTradeFlowWallSignalRepositoryFactory.qualifier), get()) }
    factory { CustomGroupSignalUseCase(get(DayTradeFlowWallSignalRepositoryFactory.qualifier), get()) }
    // Built from a named definition as a factory, so each request yields a new instance.
    factory(definition = ChanceDisplayWallUseCaseDefinition)
}
