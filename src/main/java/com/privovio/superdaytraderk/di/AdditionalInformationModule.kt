/*
 * Registers the additional-information dependencies as one Koin module: a shared CacheDatabase, a
 * time-event data source, several AdditionalInformationRepository bindings each paired with a
 * close callback, and one factory entry. The repository definitions resolve their collaborators
 * from the Koin scope at creation time, so those types must be reachable there. The helper
 * functions below build web-socket data sources and a Retrofit service. Each web-socket helper
 * takes a debug URL first, else a Firebase Remote Config value, else a built-in address.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.usecase.ResetWebSocketUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeHomeMadeFlowWallSignalRepositoryFactory
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.ISignalRepositoryFactory
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.TrendKSignalRepositoryFactory
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitService
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSourceImpl
import com.privovio.data_additionalinformation.datasource.websocket.WebSocketDataSourceImpl
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.superdaytraderk.firebase.remoteconfig.RemoteConfigKey
import com.privovio.superdaytraderk.firebase.remoteconfig.getString
import com.privovio.superdaytraderk.service.retrofit.EnumConverterFactory
import com.privovio.superdaytraderk.view.login.DebugSetting
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

val additionalInformationModule = module {

    // single keeps one CacheDatabase per Koin application, built on first request, so every scope
    // shares the same instance.
    single(definition = CacheDatabaseDefinition)

    // Supplies the AdditionalInformationTimeEventDataSource that the stock commodity, stock
    // calculation, candlestick and market tick definitions request.
    domainScoped(definition = TimeEventDataSourceDefinition)

    // Each repository resets its web socket when its scope is closed
    domainScopedClosable(stockCommodityQualifier, StockCommodityRepositoryDefinition, ResetStockCommodityWebSocketDefinition)

    domainScopedClosable(stockCalculationQualifier, StockCalculationRepositoryDefinition, ResetStockCalculationWebSocketDefinition)

    domainScopedClosable(candlestickChartStockCommodityQualifier, CandlestickChartStockCommodityRepositoryDefinition, ResetCandlestickChartWebSocketDefinition)

    // All these definitions return the same AdditionalInformationRepository type, so only the
    // qualifier keeps each binding apart.
    domainScopedClosable(AdditionalInformationQualifier.MARKET_TICK, MarketTickRepositoryDefinition, ResetMarketTickWebSocketDefinition)
    // The signal repositories of the index-futures signals and the trend-K pick-stock lists.
    domainScopedClosable(ISignalRepositoryFactory.qualifier, AdditionalInformationModuleDefinition115, AdditionalInformationModuleDefinition116)
    domainScopedClosable(DayTradeHomeMadeFlowWallSignalRepositoryFactory.qualifier, AdditionalInformationModuleDefinition117, AdditionalInformationModuleDefinition118)
    // This close callback is an inline lambda and does the same reset that the Reset…Definition
    // objects do.
    domainScopedClosable(TrendKSignalRepositoryFactory.qualifier, TrendKSignalRepositoryDefinition) { ResetWebSocketUseCase(it).invoke() }
    // A factory builds a new instance on every request, and Koin does not keep that instance.
    factory(definition = AdditionalInformationModuleDefinition119)
}

/**
 * Calls through this Retrofit return RxJava 2 types that run on the io scheduler, and requests go
 * out over the passed OkHttpClient.
 */
private fun provideUsaWebSocketRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
    // Retrofit asks converter factories in the order they were added, so Gson handles bodies
    // first. GsonConverterFactory offers no string converter, which leaves parameter-to-string
    // conversion to EnumConverterFactory.
    return Retrofit.Builder()
        .baseUrl("https://internal.stockdata.example/")
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addConverterFactory(EnumConverterFactory())
        .client(okHttpClient)
        .build()
}

internal fun createWebSocketDataSource(
    configHelper: AdditionalInformationConfigHelper,
    okHttpClient: OkHttpClient,
    setting: Setting,
    debugSetting: DebugSetting
): AdditionalInformationWebSocketDataSource {
    // An enabled debug setting wins and its URL is used as is. Otherwise an empty Remote Config
    // value is replaced by the built-in wss address.
    val webSocketServerUrl = if (debugSetting.isEnabled()) {
        debugSetting.getWebSocketServerUrl()
    } else {
        FirebaseRemoteConfig.getInstance()
            .getString(RemoteConfigKey.WebSocketDomain)
            .ifEmpty { "wss://chips.stockdata.example" }
    }
    // OkHttp's Request.Builder.url accepts ws and wss by mapping them to http and https. A string
    // that still fails to parse throws IllegalArgumentException here.
    val request = Request.Builder().url(webSocketServerUrl).build()
    return AdditionalInformationWebSocketDataSourceImpl(
        configHelper,
        WebSocketDataSourceImpl.DEFAULT_FACTORY,
        request,
        setting,
        okHttpClient
    )
}

/**
 * Same steps as createWebSocketDataSource, but it reads the Usa debug URL or the
 * UsaWebSocketDomain key and has its own fallback address.
 */
private fun createUsaWebSocketDataSource(
    configHelper: AdditionalInformationConfigHelper,
    okHttpClient: OkHttpClient,
    setting: Setting,
    debugSetting: DebugSetting
): AdditionalInformationWebSocketDataSource {
    val usaWebSocketServerUrl = if (debugSetting.isEnabled()) {
        debugSetting.getUsaWebSocketServerUrl()
    } else {
        FirebaseRemoteConfig.getInstance()
            .getString(RemoteConfigKey.UsaWebSocketDomain)
            .ifEmpty { "wss://international.stockdata.example" }
    }
    val request = Request.Builder().url(usaWebSocketServerUrl).build()
    return AdditionalInformationWebSocketDataSourceImpl(
        configHelper,
        WebSocketDataSourceImpl.DEFAULT_FACTORY,
        request,
        setting,
        okHttpClient
    )
}

/**
 * Retrofit.create returns a proxy for the interface, and its endpoints use this Retrofit's base
 * URL, call adapter and converters.
 */
private fun provideAdditionalInformationRevisitService(retrofit: Retrofit): AdditionalInformationRevisitService {
    return retrofit.create(AdditionalInformationRevisitService::class.java)
}
