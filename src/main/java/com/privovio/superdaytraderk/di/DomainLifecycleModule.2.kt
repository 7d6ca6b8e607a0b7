package com.privovio.superdaytraderk.di

import com.privovio.backend2.base.model.setting.Setting
import com.privovio.publicfeature.additionalinformation.chipkcontributionpoint.RalneBexContributionPoint
import com.privovio.publicfeature.additionalinformation.chipskstockpicking.ChipsKStockPicking
import com.privovio.publicfeature.additionalinformation.emergingstockaverageprice.EmergingStockAveragePrice
import com.privovio.publicfeature.additionalinformation.emergingstockcalculation.EmergingStockCalculation
import com.privovio.publicfeature.additionalinformation.emergingstockcandlestick.EmergingStockCandlestick
import com.privovio.publicfeature.additionalinformation.emergingstockcommodity.EmergingStockCommodity
import com.privovio.publicfeature.additionalinformation.emergingstockentrust.EmergingStockEntrust
import com.privovio.publicfeature.additionalinformation.emergingstockpricestatistics.EmergingStockPriceStatistics
import com.privovio.publicfeature.additionalinformation.internationalfuturescalculation.InternationalFuturesCalculation
import com.privovio.publicfeature.additionalinformation.internationalfuturescandlestick.InternationalFuturesCandlestick
import com.privovio.publicfeature.additionalinformation.internationalfuturescommodity.InternationalFuturesCommodity
import com.privovio.publicfeature.additionalinformation.internationalfuturescorrectiondayk.InternationalFuturesCorrectionDayK
import com.privovio.publicfeature.additionalinformation.internationalfuturessettlementprice.InternationalFuturesSettlementPrice
import com.privovio.publicfeature.additionalinformation.internationalindexcalculation.InternationalIndexCalculation
import com.privovio.publicfeature.additionalinformation.internationalindexcandlestick.InternationalIndexCandlestick
import com.privovio.publicfeature.additionalinformation.internationalindexcommodity.InternationalIndexCommodity
import com.privovio.publicfeature.additionalinformation.internationalindexcorrectiondayk.InternationalIndexCorrectionDayK
import com.privovio.publicfeature.additionalinformation.internationalindexsettlementprice.InternationalIndexSettlementPrice
import com.privovio.publicfeature.additionalinformation.sporadicstockaverageprice.SporadicStockAveragePrice
import com.privovio.publicfeature.additionalinformation.sporadicstockcalculation.SporadicStockCalculation
import com.privovio.publicfeature.additionalinformation.sporadicstockcandlestick.SporadicStockCandlestick
import com.privovio.publicfeature.additionalinformation.sporadicstockcommodity.SporadicStockCommodity
import com.privovio.publicfeature.additionalinformation.sporadicstockentrust.SporadicStockEntrust
import com.privovio.publicfeature.additionalinformation.sporadicstockpricestatistics.SporadicStockPriceStatistics
import com.privovio.publicfeature.additionalinformation.sporadicstocktick.SporadicStockTick
import com.privovio.publicfeature.additionalinformation.stockaverageprice.StockAveragePrice
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import com.privovio.publicfeature.additionalinformation.stockcandlestick.StockCandlestick
import com.privovio.publicfeature.additionalinformation.stockcommodity.StockCommodity
import com.privovio.publicfeature.additionalinformation.stockentrust.StockEntrust
import com.privovio.publicfeature.additionalinformation.stockpricestatistics.StockPriceStatistics
import com.privovio.publicfeature.additionalinformation.stocktick.StockTick
import com.privovio.publicfeature.additionalinformation.stockwholesalerretail.StockWholesalerRetail
import com.privovio.publicfeature.additionalinformation.usastockcalculation.UsaStockCalculation
import com.privovio.publicfeature.additionalinformation.usastockcandlestick.UsaStockCandlestick
import com.privovio.publicfeature.additionalinformation.usastockcommodity.UsaStockCommodity
import com.privovio.publicfeature.additionalinformation.usastockcorrectiondayk.UsaStockCorrectionDayK
import com.privovio.publicfeature.additionalinformation.usastocktick.UsaStockTick
import com.privovio.superdaytraderk.backendlib.mobileservice.MobileService
import com.privovio.superdaytraderk.backendlib.relatedstockfetcher.RelatedStockFetcher
import com.privovio.superdaytraderk.service.fundidzip.FundIdZipService
import com.privovio.superdaytraderk.service.retrofit.EnumConverterFactory
import com.privovio.superdaytraderk.service.trialservice.TrialService
import com.privovio.superdaytraderk.stuff.interceptor.ModifyDomainInterceptor
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import com.privovio.superdaytraderk.view.login.DebugSetting
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.module.dsl.onClose
import org.koin.core.module.dsl.withOptions
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 設定 domain scope 建構子
 * 宣告的 scope id
 */
private const val DomainLifecycleScopeId = "ConfigLifecycleScopeId"

/**
 * 設定 domain scope 建構子
 * 宣告的 scope 樣板
 */
val DomainLifecycleScope = named(DomainLifecycleScopeId)

/**
 * 取得 single article use case v2
 * 宣告的 qualifier.
 */
val SingleArticleUseCaseV2 = named("singleArticleUseCaseV2")

/**
 * 取得 brokerage branch volume use case
 * 宣告的 qualifier.
 */
val brokerageBranchVolumeUseCase = named("brokerageBranchVolumeUseCase")

/**
 * 美股重訪使用資料拿取 service
 */
val usaAdditionalInformationRevisitService =
    named("usaAdditionalInformationRevisitService")

/**
 * 美股重訪使用的data source
 */
val usaAdditionalInformationRevisitWeb =
    named("usaAdditionalInformationRevisitWeb")

/**
 * 美股即時報價 data source web socket
 */
val usaAdditionalInformationWebSocketDataSource =
    named("usaAdditionalInformationWebSocketDataSource")

/**
 * 美股行情命令cache是否有效repository
 */
val usaCacheValidRepository = named("usaCacheValidRepository")

/**
 * 美股行情命令cache有效時間處理
 */
val usaMarketDataCacheValidTimeManager =
    named("usaMarketDataCacheValidTimeManager")

/**
 * 美股data source戳記管理過期時間
 */
val usaDataSourceExpiredEventManage =
    named("usaDataSourceExpiredEventManage")

/**
 * 取得 chips k stock picking
 * 宣告的 qualifier.
 */
val chipsKStockPickingQualifier = TypeQualifier(ChipsKStockPicking::class)

/**
 * 取得籌碼K contribution point
 * 宣告的 qualifier.
 */
val ralneBexContributionPointQualifier = TypeQualifier(RalneBexContributionPoint::class)

/**
 * 取得 stock commodity
 * 宣告的 qualifier.
 */
val stockCommodityQualifier = TypeQualifier(StockCommodity::class)

/**
 * 取得 stock calculation
 * 宣告的 qualifier.
 */
val stockCalculationQualifier = TypeQualifier(StockCalculation::class)

/**
 * 取得 stock entrust
 * 宣告的 qualifier.
 */
val stockEntrustQualifier = TypeQualifier(StockEntrust::class)

/**
 * 取得 tick stock tick
 * 宣告的 qualifier.
 */
val stockTickQualifier = TypeQualifier(StockTick::class)

/**
 * 取得 price statistics stock tick
 * 宣告的 qualifier.
 */
val priceStatisticsStockTickQualifier = TypeQualifier(StockPriceStatistics::class)

/**
 * 取得 candlestick chart stock commodity
 * 宣告的 qualifier.
 */
val candlestickChartStockCommodityQualifier = TypeQualifier(StockCandlestick::class)

/**
 * 取得 tick average price stock tick
 * 宣告的 qualifier.
 */
val tickAveragePriceStockTickQualifier = TypeQualifier(StockAveragePrice::class)

/**
 * 取得 wholesaler retail stock tick
 * 宣告的 qualifier.
 */
val wholesalerRetailStockTickQualifier = TypeQualifier(StockWholesalerRetail::class)

/**
 * 取得 odd lot
 * 宣告的 qualifier.
 */
val oddLotQualifier = named("oddLotStock")

/**
 * 取得零股 stock commodity
 * 宣告的 qualifier.
 */
val sporadicStockCommodityQualifier = TypeQualifier(SporadicStockCommodity::class)

/**
 * 取得零股 stock calculation
 * 宣告的 qualifier.
 */
val sporadicStockCalculationQualifier = TypeQualifier(SporadicStockCalculation::class)

/**
 * 取得零股 stock entrust
 * 宣告的 qualifier.
 */
val sporadicStockEntrustQualifier = TypeQualifier(SporadicStockEntrust::class)

/**
 * 取得零股 tick (逐筆)
 * 宣告的 qualifier.
 */
val sporadicStockTickQualifier = TypeQualifier(SporadicStockTick::class)

/**
 * 取得零股 price statistics (統計)
 * 宣告的 qualifier.
 */
val priceStatisticsSporadicStockTickQualifier = TypeQualifier(SporadicStockPriceStatistics::class)

/**
 * 取得零股 candlestick chart (K線)
 * 宣告的 qualifier.
 */
val candlestickChartSporadicStockCommodityQualifier = TypeQualifier(SporadicStockCandlestick::class)

/**
 * 取得零股 average price (分均)
 * 宣告的 qualifier.
 */
val tickAveragePriceSporadicStockTickQualifier = TypeQualifier(SporadicStockAveragePrice::class)

/**
 * 取得新興市場 emerging
 * 宣告的 qualifier.
 */
val emergingQualifier = named("emergingStock")

/**
 * 取得新興市場 emerging stock commodity
 * 宣告的 qualifier.
 */
val emergingStockCommodityQualifier = TypeQualifier(EmergingStockCommodity::class)

/**
 * 取得新興市場 emerging stock calculation
 * 宣告的 qualifier.
 */
val emergingStockCalculationQualifier = TypeQualifier(EmergingStockCalculation::class)

/**
 * 取得新興市場 emerging stock entrust
 * 宣告的 qualifier.
 */
val emergingStockEntrustQualifier = TypeQualifier(EmergingStockEntrust::class)

/**
 * 取得新興市場 candlestick chart emerging stock commodity
 * 宣告的 qualifier.
 */
val candlestickChartEmergingStockCommodityQualifier = TypeQualifier(EmergingStockCandlestick::class)

/**
 * 取得新興市場 tick average price emerging stock tick
 * 宣告的 qualifier.
 */
val tickAveragePriceEmergingStockTickQualifier = TypeQualifier(EmergingStockAveragePrice::class)

/**
 * 取得新興市場 price statistics emerging stock tick
 * 宣告的 qualifier.
 */
val priceStatisticsEmergingStockTickQualifier = TypeQualifier(EmergingStockPriceStatistics::class)

/**
 * 取得 美國 商品用
 * 宣告的 qualifier.
 */
val usaStockQualifier = named("usaStock")

/**
 * 取得 美國 商品
 * 宣告的 qualifier.
 */
val usaStockCommodityQualifier = TypeQualifier(UsaStockCommodity::class)

/**
 * 取得 美國 計算用
 * 宣告的 qualifier.
 */
val usaStockCalculationQualifier = TypeQualifier(UsaStockCalculation::class)

/**
 * 取得 美國 日線
 * 宣告的 qualifier.
 */
val usaStockCorrectionDayKQualifier = TypeQualifier(UsaStockCorrectionDayK::class)

/**
 * 取得 美國 tick
 * 宣告的 qualifier.
 */
val usaStockTickQualifier = TypeQualifier(UsaStockTick::class)

/**
 * 取得 美國 candleStick K線
 * 宣告的 qualifier.
 */
val usaStockCandleStickQualifier = TypeQualifier(UsaStockCandlestick::class)

/**
 * 取得 國際期貨 計算用
 * 宣告的 qualifier.
 */
val internationalFuturesCalculationQualifier = TypeQualifier(InternationalFuturesCalculation::class)

/**
 * 取得 國際期貨 candleStick K線
 * 宣告的 qualifier.
 */
val internationalFuturesCandleStickQualifier = TypeQualifier(InternationalFuturesCandlestick::class)

/**
 * 取得 國際期貨 期貨商品
 * 宣告的 qualifier.
 */
val internationalFuturesCommodityQualifier = TypeQualifier(InternationalFuturesCommodity::class)

/**
 * 取得 國際期貨 日線
 * 宣告的 qualifier.
 */
val internationalFuturesCorrectionDayKQualifier = TypeQualifier(InternationalFuturesCorrectionDayK::class)

/**
 * 取得 國際期貨 結算Info
 * 宣告的 qualifier.
 */
val internationalFuturesSettlementPriceQualifier = TypeQualifier(InternationalFuturesSettlementPrice::class)

/**
 * 取得 國際指數 計算用
 * 宣告的 qualifier.
 */
val internationalIndexCalculationQualifier = TypeQualifier(InternationalIndexCalculation::class)

/**
 * 取得 國際指數 K線
 * 宣告的 qualifier.
 */
val internationalIndexCandleStickQualifier = TypeQualifier(InternationalIndexCandlestick::class)

/**
 * 取得 國際指數 商品
 * 宣告的 qualifier.
 */
val internationalIndexCommodityQualifier = TypeQualifier(InternationalIndexCommodity::class)

/**
 * 取得 國際指數 日線
 * 宣告的 qualifier.
 */
val internationalIndexCorrectionDayKQualifier = TypeQualifier(InternationalIndexCorrectionDayK::class)

/**
 * 取得 國際指數 結算Info
 * 宣告的 qualifier.
 */
val internationalIndexSettlementPriceQualifier = TypeQualifier(InternationalIndexSettlementPrice::class)

/**
 * 專屬網域使用的資料模塊
 */
val domainLifecycleModule = module {
    // This Retrofit has a fixed base URL (or the debug setting's server) and lives in the root scope for the whole process.
    // Closing the domain scope does not rebuild it.
    single { provideRetrofit(get(), get()) }
    // This service builds its own Retrofit with no RxJava call adapter, so FundIdZipService
    // methods cannot return RxJava types. Only Retrofit's built-in return types work.
    single { provideRalneBexAdaptorDataService(get(), get()) }
    single { provideMobileService(get()) }
    single { provideTrialService(get()) }
    single { provideRelatedStockFetcher(get()) }

    /**
     * 設定與回復域的 Scope
     */
    scope(DomainLifecycleScope) {
        // The server template is read once, when the scope first resolves this Retrofit. A changed
        // template only takes effect after closeDomainScope() and the next domainScope access.
        scoped { provideBackend2Retrofit(get(), get(), get(), get()) }
    }
}

/**
 * 取得專屬域的 scope, see [DomainLifecycleScope] for details.
 */
val domainScope: Scope get() = GlobalContext.get().getOrCreateScope(DomainLifecycleScopeId, DomainLifecycleScope)


/**
 * 關閉 domain scope.
 */
fun closeDomainScope() {
    // This is a no-op when the scope was never created. Closing it drops every scoped instance and
    // runs the domainScopedClosable callbacks. The next domainScope access creates a fresh scope,
    // so all definitions run again.
    GlobalContext.get().getScopeOrNull(DomainLifecycleScopeId)?.close()
}

/**
 * 注入專屬域的形式.
 * @param qualifier qualifier.
 * @param definition bean definition.
 */
inline fun <reified T : Any> Module.domainScoped(qualifier: Qualifier? = null, crossinline definition: Definition<T>) {
    // 根部的 factory 轉向專屬域取得實例
    factory(qualifier) { domainScope.get<T>(qualifier) }
    // The root entry is a factory, not a single, so the root never caches an instance. Each root
    // lookup goes back to the current domain scope. After the scope is closed, callers get a new
    // instance instead of the released one.
    scope(DomainLifecycleScope) {
        // The same qualifier must be used here and in the root factory, or the forwarding lookup
        // will not find this definition.
        scoped(qualifier) { definition(it) }
    }
}

/**
 * 注入專屬域的形式, 並且提供 callback API 方便釋放資源.
 * @param qualifier qualifier.
 * @param definition bean definition.
 * @param onClose release resource callback.
 */
inline fun <reified T : Any> Module.domainScopedClosable(
    qualifier: Qualifier? = null,
    crossinline definition: Definition<T>,
    crossinline onClose: (T) -> Unit
) {
    // 根部的 factory 轉向專屬域取得實例
    factory(qualifier) { domainScope.get<T>(qualifier) }
    // Registration follows the same factory-forwards-to-scope pattern as domainScoped. The only
    // difference is the release callback.
    scope(DomainLifecycleScope) {
        // This callback runs when the domain scope closes, not when a caller stops using the
        // instance.
        scoped(qualifier) { definition(it) } withOptions { onClose {
            // Koin hands the instance over as nullable. The caller's onClose runs only when there
            // is a non-null instance.
            it?.let { instance -> onClose(instance) }
        } }
    }
}

/** The server the debug setting names, when debug settings are on. */
private fun debugServerUrl(): String? =
    GlobalContext.get().get<DebugSetting>().takeIf { it.isEnabled() }?.getServerUrl()?.ifEmpty { null }

/**
 * RxJava calls are subscribed on the io scheduler by default, so callers need not add subscribeOn.
 * Converter order matters. Gson accepts every body type, so EnumConverterFactory after it is only
 * reached for conversions Gson does not provide, such as string conversion of parameters.
 */
private fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
    return Retrofit.Builder()
        .baseUrl(debugServerUrl() ?: "https://api.stockapp.example/")
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addConverterFactory(EnumConverterFactory())
        .client(okHttpClient)
        .build()
}

private fun provideBackend2Retrofit(
    appPreferences: AppPreferences,
    okHttpClient: OkHttpClient,
    gson: Gson,
    setting: Setting
): Retrofit {
    // Retrofit's baseUrl rejects a value that is not a valid HTTP URL. It also rejects one whose
    // path does not end in "/". In either case this provider throws while the scope resolves it.
    val ralneBexServerTemplate = appPreferences.ralneBexServerTemplate
    // newBuilder shares the connection pool and dispatcher with the injected client. The
    // interceptor is added only to this copy, so the root Retrofit and the other services are
    // unaffected.
    val client = okHttpClient.newBuilder()
        .addInterceptor(ModifyDomainInterceptor(setting))
        .build()
    // The converter and call adapter setup matches provideRetrofit, so services behave the same on
    // either Retrofit.
    return Retrofit.Builder()
        .baseUrl(ralneBexServerTemplate)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addConverterFactory(EnumConverterFactory())
        .client(client)
        .build()
}

/**
 * The base URL here is fixed (or the debug setting's server) and separate from both the root Retrofit and the domain-scoped
 * Retrofit.
 */
private fun provideRalneBexAdaptorDataService(okHttpClient: OkHttpClient, gson: Gson): FundIdZipService {
    val retrofit = Retrofit.Builder()
        .baseUrl(debugServerUrl() ?: "https://datasv.stockapp.example/")
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addConverterFactory(EnumConverterFactory())
        .client(okHttpClient)
        .build()
    // Retrofit checks each service method lazily, on its first call. An unsupported return type
    // fails at that call, not here.
    return retrofit.create(FundIdZipService::class.java)
}

/**
 * The same root Retrofit instance serves this service and the ones below it.
 */
private fun provideMobileService(retrofit: Retrofit): MobileService {
    return retrofit.create(MobileService::class.java)
}

private fun provideTrialService(retrofit: Retrofit): TrialService {
    return retrofit.create(TrialService::class.java)
}

private fun provideRelatedStockFetcher(retrofit: Retrofit): RelatedStockFetcher {
    return retrofit.create(RelatedStockFetcher::class.java)
}
