package com.privovio.superdaytraderk.di

import com.privovio.backend2.base.di.BACKEND2_RETROFIT
import com.privovio.publicfeature.dtno.dtno24366262.Dtno24366262Repository
import com.privovio.publicfeature.dtno.dtno27913984.Dtno27913984Repository
import com.privovio.publicfeature.dtno.dtno27913985.Dtno27913985Repository
import com.privovio.publicfeature.dtno.dtno27913986.Dtno27913986Repository
import com.privovio.publicfeature.dtno.dtno29174901.Dtno29174901Repository
import com.privovio.publicfeature.stockproperty.repository.StockPropertyRepository
import com.privovio.publicfeature.stockproperty.usecase.StockPropertyUseCase
import com.privovio.publicfeature.stocktradestatus.StockStatusUseCase
import com.privovio.superdaytraderk.backendlib.mobileservice.MobileService
import com.privovio.superdaytraderk.backendlib.relatedstockfetcher.RelatedStockFetcher
import com.privovio.superdaytraderk.repositoryusecase.accesslink.GetAccessLinkUseCase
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
import com.privovio.superdaytraderk.repositoryusecase.fundid.id142.BuySellProportion142UseCase
import com.privovio.superdaytraderk.repositoryusecase.fundid.id142.FundId142Repository
import com.privovio.superdaytraderk.repositoryusecase.fundid.id190.FundId190Repository
import com.privovio.superdaytraderk.repositoryusecase.fundid.id190.FundId190UseCase
import com.privovio.superdaytraderk.repositoryusecase.inappreview.InAppReviewRepository
import com.privovio.superdaytraderk.repositoryusecase.instanttick.DayTradeKTickUseCase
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
import com.privovio.superdaytraderk.service.fundidzip.FundIdZipService
import com.privovio.superdaytraderk.service.trialservice.TrialService
import com.privovio.superdaytraderk.view.stock.StockSharedUseCase

import org.koin.dsl.module

import retrofit2.Retrofit

/**
 * Every binding in this module is keyed by its declared type plus an optional qualifier. A
 * consumer must request exactly that type and qualifier, or Koin finds no definition. A class that
 * is never declared here, and not in another loaded module, fails when it is resolved, not when
 * the module loads.
 */
val domainLifecycleModule = module {
    // This unqualified Retrofit is what any plain `get<Retrofit>()` in this scope receives.
    // Definitions that need the other client must ask for it by its qualifier.
    domainScoped<Retrofit> { retrofitDefinition() }
    // The BACKEND2_RETROFIT qualifier is what lets a second Retrofit sit beside the one above.
    // Without it the two definitions share one key, and Koin would either reject the module or
    // keep only one of them, depending on its override setting.
    domainScoped<Retrofit>(BACKEND2_RETROFIT) { backend2RetrofitDefinition() }
    domainScoped<MobileService> { mobileServiceDefinition() }
    domainScoped<TrialService> { trialServiceDefinition() }
    domainScoped<RelatedStockFetcher> { relatedStockFetcherDefinition() }

    domainScoped<UserProfileRepository> { userProfileRepositoryDefinition() }

    // The forum bindings come in repository and use case pairs, each registered under its own
    // type. Adding a use case that needs a new repository means adding both lines here.
    domainScoped<SingleArticleUseCase> { singleArticleUseCaseDefinition() }
    // This is a second SingleArticleUseCase, told apart only by the singleArticleUseCaseV2
    // qualifier. Callers that omit the qualifier get the definition on the previous line, not this
    // one. Removing the qualifier makes it collide with that binding.
    domainScoped<SingleArticleUseCase>(singleArticleUseCaseV2) { singleArticleUseCaseV2Definition() }
    domainScoped<ForumListRepository> { forumListRepositoryDefinition() }
    domainScoped<ForumListUseCase> { forumListUseCaseDefinition() }
    domainScoped<ReplyArticleRepository> { replyArticleRepositoryDefinition() }
    domainScoped<ReplyArticleUseCase> { replyArticleUseCaseDefinition() }
    domainScoped<UserModifyRepository> { userModifyRepositoryDefinition() }
    domainScoped<ChannelRepository> { channelRepositoryDefinition() }
    domainScoped<ChannelOperationUseCase> { channelOperationUseCaseDefinition() }
    domainScoped<ArticleOperationRepository> { articleOperationRepositoryDefinition() }
    domainScoped<ArticleOperationUseCase> { articleOperationUseCaseDefinition() }

    // Both block-list repositories are separate types, so each needs its own binding.
    // BlocklistUseCase is declared beside them because it is resolved from the same scope.
    domainScoped<ChannelBlockUserRepository> { channelBlockUserRepositoryDefinition() }
    domainScoped<ChannelBlockByUserRepository> { channelBlockByUserRepositoryDefinition() }
    domainScoped<BlocklistUseCase> { blocklistUseCaseDefinition() }

    domainScoped<RelatedStockRepository> { relatedStockRepositoryDefinition() }
    domainScoped<RelatedStockUseCase> { relatedStockUseCaseDefinition() }

    domainScoped<SendUsSuggestionUseCase> { sendUsSuggestionUseCaseDefinition() }
    domainScoped<PostAbilityUseCase> { postAbilityUseCaseDefinition() }
    domainScoped<SearchStockRepository> { searchStockRepositoryDefinition() }

    // Each Dtno repository is a distinct class, keyed only by its type. Two of them can never
    // stand in for each other, so each one must keep its own line.
    domainScoped<Dtno24366262Repository> { dtno24366262RepositoryDefinition() }
    domainScoped<Dtno27913984Repository> { dtno27913984RepositoryDefinition() }
    domainScoped<Dtno27913985Repository> { dtno27913985RepositoryDefinition() }
    domainScoped<Dtno27913986Repository> { dtno27913986RepositoryDefinition() }
    domainScoped<Dtno29174901Repository> { dtno29174901RepositoryDefinition() }

    // StockPropertyUseCase is listed before StockPropertyRepository. Both sit in the same module,
    // so this order is not a dependency order that callers rely on.
    domainScoped<StockStatusUseCase> { stockStatusUseCaseDefinition() }
    domainScoped<StockPropertyUseCase> { stockPropertyUseCaseDefinition() }
    domainScoped<StockPropertyRepository> { stockPropertyRepositoryDefinition() }

    domainScoped<OceanArticleRepository> { oceanArticleRepositoryDefinition() }
    domainScoped<OceanArticleUseCase> { oceanArticleUseCaseDefinition() }

    domainScoped<GetAccessLinkUseCase> { getAccessLinkUseCaseDefinition() }
    domainScoped<FundIdZipService> { fundIdZipServiceDefinition() }
    domainScoped<FundId190Repository> { fundId190RepositoryDefinition() }
    domainScoped<FundId190UseCase> { fundId190UseCaseDefinition() }
    domainScoped<TradeDateUseCase> { tradeDateUseCaseDefinition() }
    domainScoped<DayTradeKTickUseCase> { dayTradeKTickUseCaseDefinition() }
    domainScoped<StockUseCase> { stockUseCaseDefinition() }
    domainScoped<StockHotUseCase> { stockHotUseCaseDefinition() }
    domainScoped<MarqueeRepository> { marqueeRepositoryDefinition() }
    domainScoped<ChanceRepository> { chanceRepositoryDefinition() }
    domainScoped<CDPRepository> { cdpRepositoryDefinition() }
    domainScoped<HistoryDayKRepository> { historyDayKRepositoryDefinition() }
    domainScoped<DayKUseCase> { dayKUseCaseDefinition() }
    domainScoped<StocksSignalsUseCase> { stocksSignalsUseCaseDefinition() }
    // Each stock-screening list has its own repository type, and every one is registered
    // individually. A new screener repository that is not added to this list cannot be injected.
    // Sharing one type between two screeners would need a qualifier, as with Retrofit above.
    domainScoped<DealCoreRepository> { dealCoreRepositoryDefinition() }
    domainScoped<DayTradeHotRepository> { dayTradeHotRepositoryDefinition() }
    domainScoped<BigAmplitude5Repository> { bigAmplitude5RepositoryDefinition() }
    domainScoped<Strong5Repository> { strong5RepositoryDefinition() }
    domainScoped<Strong10Repository> { strong10RepositoryDefinition() }
    domainScoped<BigPositiveKRepository> { bigPositiveKRepositoryDefinition() }
    domainScoped<VolumeBangRepository> { volumeBangRepositoryDefinition() }
    domainScoped<BollingerStrongRepository> { bollingerStrongRepositoryDefinition() }
    domainScoped<MonthMARepository> { monthMARepositoryDefinition() }
    domainScoped<CrossUpMARepository> { crossUpMARepositoryDefinition() }
    domainScoped<LimitUpOnCloseRepository> { limitUpOnCloseRepositoryDefinition() }
    domainScoped<LimitUpOnceRepository> { limitUpOnceRepositoryDefinition() }
    domainScoped<CrossUp5MARepository> { crossUp5MARepositoryDefinition() }
    domainScoped<CrossUp20MARepository> { crossUp20MARepositoryDefinition() }
    domainScoped<CrossUp60MARepository> { crossUp60MARepositoryDefinition() }
    // The bear-side repositories mirror the bull-side ones above them: Weak against Strong,
    // CrossDown against CrossUp, LimitDown against LimitUp. Each side is still bound separately,
    // because they are different types.
    domainScoped<Weak5Repository> { weak5RepositoryDefinition() }
    domainScoped<Weak10Repository> { weak10RepositoryDefinition() }
    domainScoped<BigNegativeKRepository> { bigNegativeKRepositoryDefinition() }
    domainScoped<BollingerWeakRepository> { bollingerWeakRepositoryDefinition() }
    domainScoped<LimitDownOnCloseRepository> { limitDownOnCloseRepositoryDefinition() }
    domainScoped<LimitDownOnceRepository> { limitDownOnceRepositoryDefinition() }
    domainScoped<CrossDown5MARepository> { crossDown5MARepositoryDefinition() }
    domainScoped<CrossDown20MARepository> { crossDown20MARepositoryDefinition() }
    domainScoped<CrossDown60MARepository> { crossDown60MARepositoryDefinition() }
    // TomorrowTradeUseCase is declared further down, after the repositories it is grouped with.
    // Only the type and qualifier of a binding identify it, not its position in this list.
    domainScoped<TomorrowTradeBrokerRepository> { tomorrowTradeBrokerRepositoryDefinition() }
    domainScoped<TomorrowTradeRepository> { tomorrowTradeRepositoryDefinition() }
    domainScoped<FundId142Repository> { fundId142RepositoryDefinition() }
    domainScoped<BuySellProportion142UseCase> { buySellProportion142UseCaseDefinition() }
    domainScoped<BrokerRepository> { brokerRepositoryDefinition() }
    domainScoped<BrokerUseCase> { brokerUseCaseDefinition() }
    domainScoped<TomorrowTradeUseCase> { tomorrowTradeUseCaseDefinition() }
    domainScoped<WarrantBuyRepository> { warrantBuyRepositoryDefinition() }
    domainScoped<DealerHedgingRepository> { dealerHedgingRepositoryDefinition() }
    domainScoped<DayTradeVolumeRepository> { dayTradeVolumeRepositoryDefinition() }
    domainScoped<MainForceBuyRepository> { mainForceBuyRepositoryDefinition() }
    domainScoped<MainForceSellRepository> { mainForceSellRepositoryDefinition() }
    domainScoped<CustomGroupRepository> { customGroupRepositoryDefinition() }
    domainScoped<CustomGroupUseCase> { customGroupUseCaseDefinition() }
    domainScoped<KCostRepository> { kCostRepositoryDefinition() }
    domainScoped<HistoryMinuteKRepository> { historyMinuteKRepositoryDefinition() }
    domainScoped<MinuteKUseCase> { minuteKUseCaseDefinition() }
    domainScoped<StockLabelRepository> { stockLabelRepositoryDefinition() }
    domainScoped<StockLabelUseCase> { stockLabelUseCaseDefinition() }
    domainScoped<TopTraderUseCase> { topTraderUseCaseDefinition() }

    // StockSharedUseCase lives in the view package but is still registered with domainScoped. It
    // therefore gets the same lifetime as the repositories and use cases in this module.
    domainScoped<StockSharedUseCase> { stockSharedUseCaseDefinition() }
    domainScoped<PopularStocksRepository> { popularStocksRepositoryDefinition() }
    domainScoped<PopularStocksUseCase> { popularStocksUseCaseDefinition() }

    domainScoped<NewsListUseCase> { newsListUseCaseDefinition() }

    domainScoped<DailyHeadlineRepository> { dailyHeadlineRepositoryDefinition() }
    domainScoped<StockNameMappingUseCase> { stockNameMappingUseCaseDefinition() }

    domainScoped<AllStockListRepository> { allStockListRepositoryDefinition() }

    domainScoped<AdRepository> { adRepositoryDefinition() }

    domainScoped<InAppReviewRepository> { inAppReviewRepositoryDefinition() }
}
