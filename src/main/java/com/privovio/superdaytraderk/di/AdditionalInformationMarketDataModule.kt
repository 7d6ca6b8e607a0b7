package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitService
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWebImpl
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSourceImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebDataSourceImpl
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSourceImpl
import com.privovio.data_additionalinformation.datasource.websocket.WebSocketDataSourceImpl
import com.privovio.data_additionalinformation.repository.AdditionalInformationRepositoryImpl
import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCase
import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCaseImpl
import com.privovio.publicfeature.index.candlestick.GetIndexCandlestickUseCase
import com.privovio.publicfeature.index.commodity.GetIndexCommodityUseCase
import com.privovio.publicfeature.index.commodity.GetIndexCommodityUseCaseImpl
import com.privovio.publicfeature.investortrade.usecase.InvestorTradeHistoryUseCase
import com.privovio.publicfeature.investortrade.usecase.InvestorTradeHistoryUseCaseImpl
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import com.privovio.publicfeature.tradehistory.usecase.TradeHistoryUseCase
import com.privovio.publicfeature.tradehistory.usecase.TradeHistoryUseCaseImpl
import com.privovio.publicfeature.instanttick.repository.InstantTickRepositoryWebSocketTargetImpl
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCaseImpl
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCase
import com.privovio.publicfeature.minutetrade.usecase.MinuteTradeUseCaseImpl
import com.privovio.publicfeature.pricestatistic.usecase.PriceStatisticUseCase
import com.privovio.publicfeature.pricestatistic.usecase.PriceStatisticUseCaseImpl
import com.privovio.publicfeature.stocktradestatus.StockStatusUseCase
import com.privovio.publicfeature.stocktradestatus.StockStatusUseCaseImpl
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCase
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCaseImpl
import com.privovio.superdaytraderk.firebase.remoteconfig.RemoteConfigKey
import com.privovio.superdaytraderk.firebase.remoteconfig.getString
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.customgroupsignal.CustomGroupSignalUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignalRepositoryFactory
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.SignalWebSocketUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.stockmultisignal.StockMultiSignalUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.stocksinglesignal.StockSingleSignalUseCase
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
import com.privovio.superdaytraderk.repositoryusecase.instanttick.TaiwanStockInstantTickUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.market.GetCommodityMarketUseCase
import com.privovio.superdaytraderk.repositoryusecase.market.GetCommodityMarketUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.minutetrade.TaiwanMinuteTradeUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.minutetrade.TaiwanPriceStatisticUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.unexecutedorder.TaiwanUnexecutedOrderUseCaseImpl
import com.privovio.superdaytraderk.view.login.DebugSetting
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Qualifier of the revisit web that reaches the market-data server.
 */
val MarketDataRevisitWeb = named("market_data_revisit_web")

/**
 * The realtime market data (附加資訊): one WebSocket to the market-data server, the revisit REST
 * API of the same server for the records it keeps, and the quote, minute, order-book and signal
 * use cases built on them. The server's address is the debug setting's WebSocket URL when debug
 * settings are on, else the remote config key WebSocketDomain.
 */
val additionalInformationMarketDataModule = module {

    single<AdditionalInformationTimeEventDataSource> { AdditionalInformationTimeEventDataSourceImpl() }

    single<AdditionalInformationWebSocketDataSource> {
        val setting = get<Setting>(BACKEND2_SETTING)
        AdditionalInformationWebSocketDataSourceImpl(
            get(),
            WebSocketDataSourceImpl.DEFAULT_FACTORY,
            Request.Builder().url(marketDataWebSocketUrl(DebugSetting(androidContext()))).build(),
            setting,
            OkHttpClient()
        )
    }

    // The revisit API of the market-data server: the backend2 client with the same token, but the
    // market-data server's address.
    single<AdditionalInformationRevisitWeb>(MarketDataRevisitWeb) {
        val setting = get<Setting>(BACKEND2_SETTING)
        val debugSetting = DebugSetting(androidContext())
        AdditionalInformationRevisitWebImpl(
            Setting(androidContext(), setting.appId, { marketDataHttpUrl(marketDataWebSocketUrl(debugSetting)) }, setting.platform),
            get<Retrofit>(BACKEND2_RETROFIT).create(AdditionalInformationRevisitService::class.java)
        )
    }

    single<AdditionalInformationRepository> {
        AdditionalInformationRepositoryImpl(
            socketDataSource = get(),
            revisitWebDataSource = AdditionalInformationWebDataSourceImpl(get(), get(MarketDataRevisitWeb)),
            timeEventDataSource = get()
        )
    }

    single(DayTradeFlowWallSignalRepositoryFactory.qualifier) {
        DayTradeFlowWallSignalRepositoryFactory.create(get(), get(), get(MarketDataRevisitWeb), get())
    }

    factory<StockStatusUseCase> { StockStatusUseCaseImpl(get(), get()) }
    factory<GetCommodityMarketUseCase> { GetCommodityMarketUseCaseImpl(get()) }

    factory<InstantTickUseCase> {
        TaiwanStockInstantTickUseCaseImpl(
            get(),
            InstantTickUseCaseImpl(InstantTickRepositoryWebSocketTargetImpl(get(), get())),
            InstantTickUseCaseImpl(InstantTickRepositoryWebSocketTargetImpl.Emerging(get(), get()))
        )
    }
    factory { DayTradeKTickUseCase(get()) }
    factory<MinuteTradeUseCase> {
        TaiwanMinuteTradeUseCaseImpl(get(), MinuteTradeUseCaseImpl.stock(get()), MinuteTradeUseCaseImpl.emergingStock(get()))
    }
    factory<PriceStatisticUseCase> {
        TaiwanPriceStatisticUseCaseImpl(get(), PriceStatisticUseCaseImpl.stock(get()), PriceStatisticUseCaseImpl.emergingStock(get()))
    }
    factory<UnexecutedOrderUseCase> {
        TaiwanUnexecutedOrderUseCaseImpl(get(), UnexecutedOrderUseCaseImpl.stock(get()), UnexecutedOrderUseCaseImpl.emergingStock(get()))
    }

    factory<StockCommodityUseCase> { StockCommodityUseCaseImpl(get()) }
    factory { StockPropertyUseCase(get()) }
    factory<TradeHistoryUseCase> { TradeHistoryUseCaseImpl(get()) }
    factory<InvestorTradeHistoryUseCase> { InvestorTradeHistoryUseCaseImpl(get()) }
    factory<GetIndexCommodityUseCase> { GetIndexCommodityUseCaseImpl(get()) }
    factory { GetIndexCandlestickUseCase(get()) }

    factory { SignalWebSocketUseCase(get(DayTradeFlowWallSignalRepositoryFactory.qualifier)) }
    factory { StockMultiSignalUseCase(get(DayTradeFlowWallSignalRepositoryFactory.qualifier), get()) }
    factory { StockSingleSignalUseCase(get(DayTradeFlowWallSignalRepositoryFactory.qualifier), get()) }
    factory { CustomGroupSignalUseCase(get(DayTradeFlowWallSignalRepositoryFactory.qualifier), get()) }
}

/**
 * The market-data WebSocket address: the debug setting's when it is enabled, else remote config
 * WebSocketDomain, else the production server.
 */
internal fun marketDataWebSocketUrl(debugSetting: DebugSetting): String =
    if (debugSetting.isEnabled()) {
        debugSetting.getWebSocketServerUrl()
    } else {
        FirebaseRemoteConfig.getInstance()
            .getString(RemoteConfigKey.WebSocketDomain)
            .ifEmpty { "wss://chips.stockdata.example" }
    }

/**
 * The HTTP(S) root of the server behind a ws(s) address, e.g. ws://host:1234/ws -> http://host:1234/.
 */
internal fun marketDataHttpUrl(webSocketUrl: String): String {
    val httpUrl = webSocketUrl.replaceFirst(Regex("^ws", RegexOption.IGNORE_CASE), "http").toHttpUrl()
    return httpUrl.newBuilder().encodedPath("/").query(null).build().toString()
}
