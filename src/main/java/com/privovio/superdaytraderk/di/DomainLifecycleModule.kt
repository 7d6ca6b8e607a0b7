/*
 * Registers the app's network services, repositories and use cases with Koin so that each one
 * exists once per "domain" scope, and that scope can be torn down and built again. Every
 * registration in the module goes through domainScoped. domainScoped puts a root factory in front
 * of a scoped definition, so an injection made from the root asks domainScope, which creates the
 * scope on first use and caches one instance per type and qualifier. The scope's Retrofit
 * instances fix their base URLs when they are created, taking them from debugServerUrl, from
 * AppPreferences or from a default, and three of the services are proxies of the unqualified
 * Retrofit. closeDomainScope drops every cached instance, so the next resolution builds a fresh
 * graph and reads those URLs again.
 */
package com.privovio.superdaytraderk.di

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.backend2.base.di.BACKEND2_SETTING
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
import com.privovio.superdaytraderk.repositoryusecase.ad.AdRepository
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.StocksSignalsUseCase
import com.privovio.superdaytraderk.repositoryusecase.blocklist.BlocklistUseCase
import com.privovio.superdaytraderk.repositoryusecase.blocklist.ChannelBlockByUserRepository
import com.privovio.superdaytraderk.repositoryusecase.blocklist.ChannelBlockUserRepository
import com.privovio.superdaytraderk.repositoryusecase.broker.BrokerRepository
import com.privovio.superdaytraderk.repositoryusecase.broker.BrokerUseCase
import com.privovio.superdaytraderk.repositoryusecase.cdp.CDPRepository
import com.privovio.superdaytraderk.repositoryusecase.chance.ChanceRepository
import com.privovio.superdaytraderk.repositoryusecase.channel.repository.ChannelRepository
import com.privovio.superdaytraderk.repositoryusecase.channel.usecase.ChannelOperationUseCase
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupRepository
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.repositoryusecase.dailyheadline.DailyHeadlineRepository
import com.privovio.superdaytraderk.repositoryusecase.dtnostocks.AllStockListRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository.ForumListRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.usecase.ForumListUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.operation.ArticleOperationRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.operation.ArticleOperationUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.postability.PostAbilityUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle.ReplyArticleRepository
import com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle.ReplyArticleUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle.SingleArticleUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle.SingleArticleUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle.SingleArticleV2RepositoryImpl
import com.privovio.superdaytraderk.repositoryusecase.fundid.id142.BuySellProportion142UseCase
import com.privovio.superdaytraderk.repositoryusecase.fundid.id142.FundId142Repository
import com.privovio.superdaytraderk.repositoryusecase.fundid.id190.FundId190Repository
import com.privovio.superdaytraderk.repositoryusecase.fundid.id190.FundId190UseCase
import com.privovio.superdaytraderk.repositoryusecase.inappreview.InAppReviewRepository
import com.privovio.superdaytraderk.repositoryusecase.k.day.DayKUseCase
import com.privovio.superdaytraderk.repositoryusecase.k.day.history.HistoryDayKRepository
import com.privovio.superdaytraderk.repositoryusecase.k.indicator.KCostRepository
import com.privovio.superdaytraderk.repositoryusecase.k.minute.MinuteKUseCase
import com.privovio.superdaytraderk.repositoryusecase.k.minute.history.HistoryMinuteKRepository
import com.privovio.superdaytraderk.repositoryusecase.k.toptrader.TopTraderUseCase
import com.privovio.superdaytraderk.repositoryusecase.marquee.MarqueeRepository
import com.privovio.superdaytraderk.repositoryusecase.news.NewsListUseCase
import com.privovio.superdaytraderk.repositoryusecase.oceanarticle.OceanArticleRepository
import com.privovio.superdaytraderk.repositoryusecase.oceanarticle.OceanArticleUseCase
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.pickstock.PickStockUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.daytradevolume.DayTradeVolumeRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.dealerhedging.DealerHedgingRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.mainforcebuy.MainForceBuyRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.mainforcesell.MainForceSellRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.tomorrowtrade.TomorrowTradeUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.tomorrowtrade.broker.TomorrowTradeBrokerRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.tomorrowtrade.repository.TomorrowTradeRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.warrantbuy.WarrantBuyRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.bignegativek.BigNegativeKRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.bollingerweak.BollingerWeakRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown20ma.CrossDown20MARepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown5ma.CrossDown5MARepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown60ma.CrossDown60MARepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.limitdownonce.LimitDownOnceRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.limitdownonclose.LimitDownOnCloseRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.weak10.Weak10Repository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.weak5.Weak5Repository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bigamplitude5.BigAmplitude5Repository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bigpositivek.BigPositiveKRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bollingerstrong.BollingerStrongRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup20ma.CrossUp20MARepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup5ma.CrossUp5MARepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup60ma.CrossUp60MARepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossupma.CrossUpMARepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.daytradehot.DayTradeHotRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.dealcore.DealCoreRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.limituponce.LimitUpOnceRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.limituponclose.LimitUpOnCloseRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.monthma.MonthMARepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.strong10.Strong10Repository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.strong5.Strong5Repository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.volumebang.VolumeBangRepository
import com.privovio.superdaytraderk.repositoryusecase.popularstocks.PopularStocksRepository
import com.privovio.superdaytraderk.repositoryusecase.popularstocks.PopularStocksUseCase
import com.privovio.superdaytraderk.repositoryusecase.relatedstock.RelatedStockRepository
import com.privovio.superdaytraderk.repositoryusecase.relatedstock.RelatedStockUseCase
import com.privovio.superdaytraderk.repositoryusecase.search.SearchStockRepository
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.hot.StockHotUseCase
import com.privovio.superdaytraderk.repositoryusecase.stocklabel.StockLabelRepository
import com.privovio.superdaytraderk.repositoryusecase.stocklabel.StockLabelUseCase
import com.privovio.superdaytraderk.repositoryusecase.stocknamemap.StockNameMappingUseCase
import com.privovio.superdaytraderk.repositoryusecase.suggestion.SendUsSuggestionUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.repositoryusecase.usermodify.UserModifyRepository
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileRepository
import com.privovio.superdaytraderk.firebase.remoteconfig.RemoteConfigKey
import com.privovio.superdaytraderk.firebase.remoteconfig.getString
import com.privovio.superdaytraderk.service.fundidzip.FundIdZipService
import com.privovio.superdaytraderk.service.retrofit.EnumConverterFactory
import com.privovio.superdaytraderk.service.trialservice.TrialService
import com.privovio.superdaytraderk.stuff.interceptor.ModifyDomainInterceptor
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.login.DebugSetting
import com.privovio.superdaytraderk.view.stock.StockSharedUseCase
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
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
 * Order inside this block does not affect resolution, because Koin looks definitions up when they
 * are requested, so a definition may get() a type registered further down. Each entry yields one
 * instance per domain scope lifetime, and that instance is created on its first request, not when
 * the module loads.
 */
val domainLifecycleModule = module {
    // The unqualified Retrofit. The two get() calls resolve OkHttpClient and Gson by the parameter
    // types of provideRetrofit. Neither type is registered in this module, so both must come from
    // another loaded module before the scope can build this instance.
    domainScoped<Retrofit> { provideRetrofit(get(), get()) }
    // A second Retrofit under BACKEND2_RETROFIT, which makes it an entry separate from the
    // unqualified one above. Only the Setting is looked up by qualifier; the other three arguments
    // are resolved by type. A consumer that wants this client must ask with the same qualifier, or
    // it receives the Retrofit from provideRetrofit instead.
    domainScoped<Retrofit>(BACKEND2_RETROFIT) { provideBackend2Retrofit(get(), get(), get(), get(BACKEND2_SETTING)) }
    // get() without a qualifier resolves the unqualified Retrofit. These three services therefore
    // share provideRetrofit's base URL, converters and RxJava adapter, and they never use the
    // backend2 client or its interceptor.
    domainScoped<MobileService> { provideMobileService(get()) }
    domainScoped<TrialService> { provideTrialService(get()) }
    domainScoped<RelatedStockFetcher> { provideRelatedStockFetcher(get()) }

    // Arguments passed as definition = are Definition<T> values declared outside this module.
    // domainScoped runs each of them at most once per scope lifetime and hands the scope to it as
    // the receiver for its own get() calls.
    domainScoped<UserProfileRepository>(definition = UserProfileRepositoryFactory)

    // There are two SingleArticleUseCase bindings. An unqualified request resolves this
    // definition, and only a request made with SingleArticleUseCaseV2 reaches the inline one
    // below, so the two never share an instance.
    domainScoped<SingleArticleUseCase>(definition = SingleArticleUseCaseDefinition)
    domainScoped<SingleArticleUseCase>(SingleArticleUseCaseV2) {
        // The V2 repository is built inline rather than registered, which makes this use case
        // instance its only owner; it is rebuilt together with the use case after
        // closeDomainScope. blocklistUseCase and userModifyRepository resolve through the scope,
        // so they are the same instances that other injections of those types receive.
        SingleArticleUseCaseImpl(
            singleArticleRepository = SingleArticleV2RepositoryImpl(oceanWeb = get(), cacheSource = get()),
            blocklistUseCase = get(),
            userProfileUseCase = get(),
            userModifyRepository = get()
        )
    }
    // When a forum use case obtains its repository with get(), it receives the same scoped
    // instance that a screen injecting that repository directly receives, for as long as the scope
    // stays open.
    domainScoped<ForumListRepository>(definition = ForumListRepositoryFactory)
    domainScoped<ForumListUseCase>(definition = ForumListUseCaseDefinition)
    domainScoped<ReplyArticleRepository>(definition = ReplyArticleRepositoryDefinition)
    domainScoped<ReplyArticleUseCase>(definition = ReplyArticleUseCaseDefinition)
    domainScoped<UserModifyRepository>(definition = UserModifyRepositoryDefinition)
    domainScoped<ChannelRepository>(definition = ChannelRepositoryDefinition)
    domainScoped<ChannelOperationUseCase>(definition = ChannelOperationUseCaseDefinition)
    domainScoped<ArticleOperationRepository>(definition = ArticleOperationRepositoryDefinition)
    domainScoped<ArticleOperationUseCase>(definition = ArticleOperationUseCaseDefinition)

    // The blocklist bindings. SingleArticleUseCaseV2 above takes its BlocklistUseCase from this
    // scope, so both article use cases see one blocklist instance per scope.
    domainScoped<ChannelBlockUserRepository>(definition = ChannelBlockUserRepositoryFactory)
    domainScoped<ChannelBlockByUserRepository>(definition = ChannelBlockByUserRepositoryFactory)
    domainScoped<BlocklistUseCase>(definition = BlocklistUseCaseFactory)

    // The related-stock repository and use case are two separate bindings. Each is cached on its
    // own, so both live and die with the scope.
    domainScoped<RelatedStockRepository>(definition = RelatedStockRepositoryFactory)
    domainScoped<RelatedStockUseCase>(definition = RelatedStockUseCaseFactory)

    // These are plain entries keyed only by type; each adds one root factory and one scoped
    // definition, like the rest of the module.
    domainScoped<SendUsSuggestionUseCase>(definition = SendUsSuggestionUseCaseFactory)
    domainScoped<PostAbilityUseCase>(definition = PostAbilityUseCaseFactory)
    domainScoped<SearchStockRepository>(definition = SearchStockRepositoryFactory)

    // StockStatusUseCase, StockPropertyUseCase and DayTradeKTickUseCase stand in
    // additionalInformationMarketDataModule. The Dtno repositories, StockPropertyRepository and
    // GetAccessLinkUseCase are classes the tree lacks and nothing asks for.

    domainScoped<OceanArticleRepository>(definition = OceanArticleRepositoryDefinition)
    // The unqualified OceanArticle use case is distinct from the SingleArticleUseCaseV2 binding,
    // although the V2 repository also takes an oceanWeb argument from this scope.
    domainScoped<OceanArticleUseCase>(definition = OceanArticleUseCaseDefinition)

    // FundIdZipService gets its own Retrofit from provideRalneBexAdaptorDataService instead of
    // using a scoped one. OkHttpClient and Gson are still resolved by type, and the Retrofit built
    // there lives only inside the returned proxy.
    domainScoped<FundIdZipService> { provideRalneBexAdaptorDataService(get(), get()) }
    // The fund-id, trade-date, stock and K-line bindings follow the same rule: each type has one
    // key with no qualifier, so a second unqualified registration of the same type would not give
    // a second instance.
    domainScoped<FundId190Repository>(definition = FundId190RepositoryDefinition)
    domainScoped<FundId190UseCase>(definition = FundId190UseCaseFactory)
    domainScoped<TradeDateUseCase>(definition = TradeDateUseCaseFactory)
    domainScoped<StockUseCase>(definition = StockUseCaseFactory)
    domainScoped<StockHotUseCase>(definition = StockHotUseCaseFactory)
    domainScoped<MarqueeRepository>(definition = MarqueeRepositoryFactory)
    domainScoped<ChanceRepository>(definition = ChanceRepositoryFactory)
    domainScoped<CDPRepository>(definition = CDPRepositoryFactory)
    domainScoped<HistoryDayKRepository>(definition = HistoryDayKRepositoryFactory)
    domainScoped<DayKUseCase>(definition = DayKUseCaseFactory)
    domainScoped<StocksSignalsUseCase>(definition = StocksSignalsUseCaseFactory)
    // Each pick-stock screening repository from here down is its own binding keyed by its type.
    // Adding a new screen needs its import and one line here, and nothing else in this module.
    domainScoped<PickStockUseCase>(definition = PickStockUseCaseDefinition)
    domainScoped<DealCoreRepository>(definition = DealCoreRepositoryFactory)
    domainScoped<DayTradeHotRepository>(definition = DayTradeHotRepositoryFactory)
    domainScoped<BigAmplitude5Repository>(definition = BigAmplitude5RepositoryFactory)
    domainScoped<Strong5Repository>(definition = Strong5RepositoryFactory)
    domainScoped<Strong10Repository>(definition = Strong10RepositoryFactory)
    domainScoped<BigPositiveKRepository>(definition = BigPositiveKRepositoryFactory)
    domainScoped<VolumeBangRepository>(definition = VolumeBangRepositoryFactory)
    domainScoped<BollingerStrongRepository>(definition = BollingerStrongRepositoryFactory)
    domainScoped<MonthMARepository>(definition = MonthMARepositoryFactory)
    domainScoped<CrossUpMARepository>(definition = CrossUpMARepositoryFactory)
    domainScoped<LimitUpOnCloseRepository>(definition = LimitUpOnCloseRepositoryFactory)
    domainScoped<LimitUpOnceRepository>(definition = LimitUpOnceRepositoryFactory)
    domainScoped<CrossUp5MARepository>(definition = CrossUp5MARepositoryFactory)
    domainScoped<CrossUp20MARepository>(definition = CrossUp20MARepositoryFactory)
    domainScoped<CrossUp60MARepository>(definition = CrossUp60MARepositoryFactory)
    domainScoped<Weak5Repository>(definition = Weak5RepositoryFactory)
    domainScoped<Weak10Repository>(definition = Weak10RepositoryDefinition)
    domainScoped<BigNegativeKRepository>(definition = BigNegativeKRepositoryDefinition)
    domainScoped<BollingerWeakRepository>(definition = BollingerWeakRepositoryDefinition)
    domainScoped<LimitDownOnCloseRepository>(definition = LimitDownOnCloseRepositoryDefinition)
    domainScoped<LimitDownOnceRepository>(definition = LimitDownOnceRepositoryDefinition)
    domainScoped<CrossDown5MARepository>(definition = CrossDown5MARepositoryDefinition)
    domainScoped<CrossDown20MARepository>(definition = CrossDown20MARepositoryDefinition)
    domainScoped<CrossDown60MARepository>(definition = CrossDown60MARepositoryDefinition)
    // The tomorrow-trade broker repository, the tomorrow-trade repository and the broker bindings
    // are separate entries. If TomorrowTradeUseCase resolves them with get(), it shares the
    // instances other injections of those types receive.
    domainScoped<TomorrowTradeBrokerRepository>(definition = TomorrowTradeBrokerRepositoryDefinition)
    domainScoped<TomorrowTradeRepository>(definition = TomorrowTradeRepositoryDefinition)
    domainScoped<FundId142Repository>(definition = FundId142RepositoryDefinition)
    domainScoped<BuySellProportion142UseCase>(definition = BuySellProportion142UseCaseDefinition)
    domainScoped<BrokerRepository>(definition = BrokerRepositoryDefinition)
    domainScoped<BrokerUseCase>(definition = BrokerUseCaseDefinition)
    domainScoped<TomorrowTradeUseCase>(definition = TomorrowTradeUseCaseDefinition)
    domainScoped<WarrantBuyRepository>(definition = WarrantBuyRepositoryDefinition)
    domainScoped<DealerHedgingRepository>(definition = DealerHedgingRepositoryDefinition)
    domainScoped<DayTradeVolumeRepository>(definition = DayTradeVolumeRepositoryDefinition)
    domainScoped<MainForceBuyRepository>(definition = MainForceBuyRepositoryDefinition)
    domainScoped<MainForceSellRepository>(definition = MainForceSellRepositoryDefinition)
    // Custom group bindings are scoped like the rest, so any group data held in memory by these
    // instances is gone once the scope closes and is rebuilt on the next request.
    domainScoped<CustomGroupRepository>(definition = CustomGroupRepositoryDefinition)
    domainScoped<CustomGroupUseCase>(definition = CustomGroupUseCaseFactory)
    // The K-line cost, minute-K and label bindings are resolved lazily; none of them is created
    // until something first asks for it.
    domainScoped<KCostRepository>(definition = KCostRepositoryFactory)
    domainScoped<HistoryMinuteKRepository>(definition = HistoryMinuteKRepositoryFactory)
    domainScoped<MinuteKUseCase>(definition = MinuteKUseCaseFactory)
    domainScoped<StockLabelRepository>(definition = StockLabelRepositoryFactory)
    domainScoped<StockLabelUseCase>(definition = StockLabelUseCaseFactory)
    domainScoped<TopTraderUseCase>(definition = TopTraderUseCaseFactory)

    // StockSharedUseCase is imported from a view package, yet it is scoped like the rest, so every
    // screen that injects it receives one shared instance until closeDomainScope.
    domainScoped<StockSharedUseCase>(definition = StockSharedUseCaseFactory)
    domainScoped<PopularStocksRepository>(definition = PopularStocksRepositoryFactory)
    domainScoped<PopularStocksUseCase>(definition = PopularStocksUseCaseFactory)

    // The news, headline and name-mapping entries are plain scoped bindings with no qualifier.
    domainScoped<NewsListUseCase>(definition = NewsListUseCaseFactory)

    domainScoped<DailyHeadlineRepository>(definition = DailyHeadlineRepositoryFactory)
    domainScoped<StockNameMappingUseCase>(definition = StockNameMappingUseCaseFactory)

    // The all-stock list, ad and in-app review repositories also end with the scope. Any state
    // they keep in memory is lost when the domain scope closes.
    domainScoped<AllStockListRepository>(definition = AllStockListRepositoryDefinition)

    domainScoped<AdRepository>(definition = AdRepositoryDefinition)

    domainScoped<InAppReviewRepository>(definition = InAppReviewRepositoryDefinition)
}

/**
 * 取得專屬域的 scope, see [DomainLifecycleScope] for details.
 */
val domainScope: Scope get() = GlobalContext.get().getOrCreateScope(DomainLifecycleScopeId, DomainLifecycleScope)


/**
 * 關閉 domain scope.
 */
fun closeDomainScope() {
    // getScopeOrNull yields null when the scope was never created or is already closed, so a
    // second call does nothing. Closing drops the cached instances and runs any onClose callbacks
    // registered through domainScopedClosable. Objects that were already injected keep their
    // references; only resolutions made afterwards see the rebuilt graph with base URLs read
    // again.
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
    // The real definition lives in the scope, so the scope's cache decides how many instances
    // exist. The root factory runs on every injection, yet each run returns the instance the scope
    // already holds. A get() inside the definition resolves through this same scope, and if it
    // reaches a root factory, that factory points back here as well.
    scope(DomainLifecycleScope) {
        // it carries the parameters passed to get(). The root factory forwards none of them, so
        // parameters reach the definition only when the scope is asked directly, and only on the
        // first creation, because the result is then cached.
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
    // Same routing as domainScoped, with a release hook attached to the scoped definition. The
    // hook is tied to the scope lifetime, not to the root factory.
    scope(DomainLifecycleScope) {
        // withOptions attaches the onClose to this scoped definition, so the callback fires when
        // closeDomainScope closes the scope, after which a fresh instance is built on the next
        // request.
        scoped(qualifier) { definition(it) } withOptions { onClose {
            // Koin hands the callback a nullable value. The null check ensures the caller's
            // onClose only ever receives an instance the definition actually built.
            it?.let { instance -> onClose(instance) }
        } }
    }
}

/** The server the debug setting names, when debug settings are on; else remote config's ServerDomain, when set. */
internal fun debugServerUrl(): String? =
    GlobalContext.get().get<DebugSetting>().takeIf { it.isEnabled() }?.getServerUrl()?.ifEmpty { null }
        ?: FirebaseRemoteConfig.getInstance().getString(RemoteConfigKey.ServerDomain).ifEmpty { null }

/**
 * The base URL is fixed when this runs, once per scope. A changed debug setting or remote config
 * value takes effect only after closeDomainScope and a new resolution. debugServerUrl resolves
 * DebugSetting from the global Koin context, so that binding must exist before this runs. Example:
 * debug settings on with a non-empty URL gives that URL; debug off and an empty ServerDomain give
 * the default here.
 */
internal fun provideRetrofit(okHttpClient: OkHttpClient, gson: Gson): Retrofit {
    // Retrofit's baseUrl rejects a URL it cannot parse or whose path does not end in "/", so an
    // override must meet that rule or building this instance throws. GsonConverterFactory is added
    // first and claims every body type, so EnumConverterFactory is reached only for conversions
    // Gson's factory leaves unclaimed. The Rx adapter subscribes calls on Schedulers.io() without
    // an explicit subscribeOn.
    return Retrofit.Builder()
        .baseUrl(debugServerUrl() ?: "https://api.stockapp.example/")
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addConverterFactory(EnumConverterFactory())
        .client(okHttpClient)
        .build()
}

/**
 * All four inputs are taken from the graph at scope creation. The template is therefore read once
 * per scope, and later changes to it apply only to the next scope.
 */
internal fun provideBackend2Retrofit(
    appPreferences: AppPreferences,
    okHttpClient: OkHttpClient,
    gson: Gson,
    setting: Setting
): Retrofit {
    // The template is used as the base URL exactly as stored, with no fallback. It must satisfy
    // Retrofit's baseUrl rules, or building this Retrofit throws.
    val ralneBexServerTemplate = appPreferences.ralneBexServerTemplate
    // newBuilder copies the injected client's settings and shares its connection pool and
    // dispatcher. The added interceptor applies only to this copy, so the injected client used by
    // the other Retrofits is left without ModifyDomainInterceptor.
    val client = okHttpClient.newBuilder()
        .addInterceptor(ModifyDomainInterceptor(setting))
        .build()
    // The call adapter and the order of converters match provideRetrofit. The only differences are
    // the base URL and the client carrying the interceptor.
    return Retrofit.Builder()
        .baseUrl(ralneBexServerTemplate)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addConverterFactory(EnumConverterFactory())
        .client(client)
        .build()
}

/**
 * The base URL here is fixed (or the debug setting's or remote config's server) and separate from both the root Retrofit and the domain-scoped
 * Retrofit.
 */
internal fun provideRalneBexAdaptorDataService(okHttpClient: OkHttpClient, gson: Gson): FundIdZipService {
    // No call adapter is added, so FundIdZipService methods are limited to the return types
    // Retrofit supports on its own, such as Call. This Retrofit applies the same debugServerUrl
    // override as provideRetrofit, so when an override is set both point at the same server; only
    // the fallbacks differ.
    val retrofit = Retrofit.Builder()
        .baseUrl(debugServerUrl() ?: "https://datasv.stockapp.example/")
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addConverterFactory(EnumConverterFactory())
        .client(okHttpClient)
        .build()
    // The proxy keeps this Retrofit alive, so the base URL chosen above stays in effect for as
    // long as the scoped FundIdZipService does.
    return retrofit.create(FundIdZipService::class.java)
}

internal fun provideMobileService(retrofit: Retrofit): MobileService {
    // The proxy shares the scoped unqualified Retrofit, so its base URL is the one resolved when
    // that Retrofit was built. Interface methods are checked when they are first called, not here.
    return retrofit.create(MobileService::class.java)
}

internal fun provideTrialService(retrofit: Retrofit): TrialService {
    // Same pattern as MobileService: the proxy is bound to the scoped Retrofit passed in and is
    // rebuilt only with a new scope.
    return retrofit.create(TrialService::class.java)
}

internal fun provideRelatedStockFetcher(retrofit: Retrofit): RelatedStockFetcher {
    // Same pattern again. Each proxy created from one Retrofit shares that Retrofit's client,
    // converters and Rx adapter.
    return retrofit.create(RelatedStockFetcher::class.java)
}
