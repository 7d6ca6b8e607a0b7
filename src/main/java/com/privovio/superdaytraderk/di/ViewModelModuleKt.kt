package com.privovio.superdaytraderk.di

import com.privovio.imagebrowser.ImageBrowserViewModel
import com.privovio.superdaytraderk.view.ad.AdViewModel
import com.privovio.superdaytraderk.view.addtocustomgroup.AddCustomGroupViewModel
import com.privovio.superdaytraderk.view.crm.CrmViewModel
import com.privovio.superdaytraderk.view.forum.article.ArticleViewModel
import com.privovio.superdaytraderk.view.forum.list.Forum3ViewModel
import com.privovio.superdaytraderk.view.main.MainViewModel
import com.privovio.superdaytraderk.view.main.chance.ChanceSharedViewModel
import com.privovio.superdaytraderk.view.main.chance.ChanceViewModel
import com.privovio.superdaytraderk.view.main.chance.displaywall.ChanceDisplayWallViewModel
import com.privovio.superdaytraderk.view.main.chance.setting.index.ChanceSettingIndexViewModel
import com.privovio.superdaytraderk.view.main.chance.setting.stock.ChanceSettingStockViewModel
import com.privovio.superdaytraderk.view.main.chance.strategy.ChanceStrategyViewModel
import com.privovio.superdaytraderk.view.main.customgroup.edit.content.CustomGroupEditContentViewModel
import com.privovio.superdaytraderk.view.main.customgroup.edit.content.detail.CustomGroupEditContentDetailViewModel
import com.privovio.superdaytraderk.view.main.customgroup.edit.group.CustomGroupEditGroupViewModel
import com.privovio.superdaytraderk.view.main.customgroup.forum.choice.CustomGroupForumChoiceViewModel
import com.privovio.superdaytraderk.view.main.customgroup.forum.normal.CustomGroupForumNormalViewModel
import com.privovio.superdaytraderk.view.main.customgroup.quotation.choice.CustomGroupQuotationChoiceViewModel
import com.privovio.superdaytraderk.view.main.customgroup.quotation.normal.CustomGroupQuotationNormalViewModel
import com.privovio.superdaytraderk.view.main.customgroup.realtime.choice.CustomGroupRealtimeChoiceViewModel
import com.privovio.superdaytraderk.view.main.customgroup.realtime.normal.CustomGroupRealtimeNormalViewModel
import com.privovio.superdaytraderk.view.main.customgroup.setting.CustomGroupSettingViewModel
import com.privovio.superdaytraderk.view.main.customgroup.shared.CustomGroupSharedViewModel
import com.privovio.superdaytraderk.view.main.customgroup.wrapper.CustomGroupWrapperViewModel
import com.privovio.superdaytraderk.view.main.news.daytradekarticle.DayTradeKArticleViewModel
import com.privovio.superdaytraderk.view.main.news.daytradekarticle.single.TrendKSingleArticleViewModel
import com.privovio.superdaytraderk.view.main.news.note.NoteListViewModel
import com.privovio.superdaytraderk.view.main.pickstock.chip.daytradevolume.PickStockChipDayTradeVolumeViewModel
import com.privovio.superdaytraderk.view.main.pickstock.chip.dealerhedging.PickStockChipDealerHedgingViewModel
import com.privovio.superdaytraderk.view.main.pickstock.chip.mainforcebuy.PickStockChipMainForceBuyViewModel
import com.privovio.superdaytraderk.view.main.pickstock.chip.mainforcesell.PickStockChipMainForceSellViewModel
import com.privovio.superdaytraderk.view.main.pickstock.chip.tomorrowtrade.PickStockChipTomorrowTradeViewModel
import com.privovio.superdaytraderk.view.main.pickstock.chip.warrantbuy.PickStockChipWarrantBuyViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.bignegativek.PickStockPVBearBigNegativeKViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.bollingerweak.PickStockPVBearBollingerWeakViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.crossdown20ma.PickStockPVBearCrossDown20MAViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.crossdown5ma.PickStockPVBearCrossDown5MAViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.crossdown60ma.PickStockPVBearCrossDown60MAViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.limitdownonce.PickStockPVBearLimitDownOnceViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.limitdownonclose.PickStockPVBearLimitDownOnCloseViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.weak10.PickStockPVBearWeak10ViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.weak5.PickStockPVBearWeak5ViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.bigamplitude5.PickStockPVBullBigAmplitude5ViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.bigpositivek.PickStockPVBullBigPositiveKViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.bollingerstrong.PickStockPVBullBollingerStrongViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.crossup20ma.PickStockPVBullCrossUp20MAViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.crossup5ma.PickStockPVBullCrossUp5MAViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.crossup60ma.PickStockPVBullCrossUp60MAViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.crossupma.PickStockPVBullCrossUpMAViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.daytradehot.PickStockPVBullDayTradeHotViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.dealcore.PickStockPVBullDealCoreViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.limituponce.PickStockPVBullLimitUpOnceViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.limituponclose.PickStockPVBullLimitUpOnCloseViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.monthma.PickStockPVBullMonthMAViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.strong10.PickStockPVBullStrong10ViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.strong5.PickStockPVBullStrong5ViewModel
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.volumebang.PickStockPVBullVolumeBangViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.limitdown.PickStockRtBearLimitDownViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.limitdownonopen.PickStockRtBearLimitDownOnOpenViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.limitupresume.PickStockRtBearLimitUpResumeViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.longnegativek.PickStockRtBearLongNegativeKViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.weak.PickStockRtBearWeakViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.weakonopen.PickStockRtBearWeakOnOpenViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.bigamplitude.PickStockRtBullBigAmplitudeViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.limitdownresume.PickStockRtBullLimitDownResumeViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.limitup.PickStockRtBullLimitUpViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.limituponopen.PickStockRtBullLimitUpOnOpenViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.longpositivek.PickStockRtBullLongPositiveKViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.strong.PickStockRtBullStrongViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.strongonopen.PickStockRtBullStrongOnOpenViewModel
import com.privovio.superdaytraderk.view.news.list.NewsListViewModel
import com.privovio.superdaytraderk.view.other.OtherViewModel
import com.privovio.superdaytraderk.view.other.appsetting.AppSettingViewModel
import com.privovio.superdaytraderk.view.other.iab.IabViewModel
import com.privovio.superdaytraderk.view.other.user.UserViewModel
import com.privovio.superdaytraderk.view.search.SearchViewModel
import com.privovio.superdaytraderk.view.stock.StockViewModel
import com.privovio.superdaytraderk.view.stock.k.mainchart.day.DayKViewModel
import com.privovio.superdaytraderk.view.stock.k.mainchart.line.LineKViewModel
import com.privovio.superdaytraderk.view.stock.k.mainchart.minute.MinuteKViewModel
import com.privovio.superdaytraderk.view.stock.k.setting.day.DayKSettingViewModel
import com.privovio.superdaytraderk.view.stock.k.setting.line.LineKSettingViewModel
import com.privovio.superdaytraderk.view.stock.k.setting.minute.MinuteKSettingViewModel
import com.privovio.superdaytraderk.view.stock.k.subchart.daytradevolume.DayTradeVolumeViewModel
import com.privovio.superdaytraderk.view.stock.k.subchart.kd.KdViewModel
import com.privovio.superdaytraderk.view.stock.k.subchart.macd.MacdViewModel
import com.privovio.superdaytraderk.view.stock.k.subchart.rsi.RsiViewModel
import com.privovio.superdaytraderk.view.stock.k.subchart.toptrader.TopTraderViewModel
import com.privovio.superdaytraderk.view.stock.k.subchart.volume.VolumeViewModel
import com.privovio.superdaytraderk.view.stock.orderbook.StockOrderBookViewModel
import com.privovio.superdaytraderk.view.stock.signal.StockSignalViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

/**
 * Each entry is lazy: Koin builds a view model only when a screen asks for it, filling every
 * constructor parameter by type with get(). A parameter with no matching definition in any loaded
 * module fails at that first request, not when this module loads, so order inside this block has
 * no effect on resolution.
 */
val viewModelModule = module {

    //MainFragment.TAG
    viewModelOf(::MainViewModel)

    //AdWebFragment.TAG
    viewModelOf(::AdViewModel)

    //SearchFragment.TAG
    viewModelOf(::SearchViewModel)

    //ChanceFragment.TAG
    viewModelOf(::ChanceViewModel)
    // Registering it here does not make it shared. A fragment that requests it from the activity's
    // ViewModelStore gets the same instance as its siblings, while one that requests it from its
    // own store gets a separate instance. The call site decides which.
    viewModelOf(::ChanceSharedViewModel)
    viewModelOf(::ChanceSettingStockViewModel)
    viewModelOf(::ChanceSettingIndexViewModel)
    viewModel(definition = chanceDisplayWallViewModelFactory)
    viewModelOf(::ChanceStrategyViewModel)
    // Same rule as ChanceSharedViewModel: whether edit screens see one instance depends only on
    // the owner each caller resolves against.
    // Through their definitions: a new strategy's id is a null parameter, which viewModelOf cannot inject.
    viewModel(definition = ChanceStrategyEditSharedViewModelDefinition)
    viewModel(definition = ChanceStrategyEditViewModelDefinition)

    //ChoiceFragment.TAG
    viewModelOf(::PickStockRtBullStrongViewModel)
    // Koin looks definitions up by concrete class, so each pick-stock list needs its own line. Per
    // owner, each list then keeps its own instance and state.
    viewModelOf(::PickStockRtBullStrongOnOpenViewModel)
    viewModelOf(::PickStockRtBullLongPositiveKViewModel)
    viewModelOf(::PickStockRtBullBigAmplitudeViewModel)
    viewModel(definition = PickStockRtBullLimitUpViewModelDefinition)
    viewModelOf(::PickStockRtBullLimitUpOnOpenViewModel)
    viewModelOf(::PickStockRtBullLimitDownResumeViewModel)

    // A class imported above but missing from this block still compiles. It throws only when a
    // screen first requests it.
    viewModelOf(::PickStockRtBearWeakViewModel)
    viewModelOf(::PickStockRtBearWeakOnOpenViewModel)
    viewModelOf(::PickStockRtBearLongNegativeKViewModel)
    viewModel(definition = PickStockRtBearLimitDownViewModelDefinition)
    viewModelOf(::PickStockRtBearLimitDownOnOpenViewModel)
    viewModelOf(::PickStockRtBearLimitUpResumeViewModel)

    // Adding a new pick-stock list takes both its import and a line here. Keep each class
    // registered once so a lookup by type points at a single definition.
    viewModelOf(::PickStockPVBullDealCoreViewModel)
    viewModelOf(::PickStockPVBullDayTradeHotViewModel)
    viewModelOf(::PickStockPVBullBigAmplitude5ViewModel)
    viewModelOf(::PickStockPVBullStrong5ViewModel)
    viewModelOf(::PickStockPVBullStrong10ViewModel)
    viewModelOf(::PickStockPVBullBigPositiveKViewModel)
    viewModelOf(::PickStockPVBullVolumeBangViewModel)
    viewModelOf(::PickStockPVBullBollingerStrongViewModel)
    viewModelOf(::PickStockPVBullMonthMAViewModel)
    viewModelOf(::PickStockPVBullCrossUpMAViewModel)
    viewModelOf(::PickStockPVBullLimitUpOnCloseViewModel)
    viewModelOf(::PickStockPVBullLimitUpOnceViewModel)
    viewModelOf(::PickStockPVBullCrossUp5MAViewModel)
    viewModelOf(::PickStockPVBullCrossUp20MAViewModel)
    viewModelOf(::PickStockPVBullCrossUp60MAViewModel)

    // The bear price-volume lists follow the same one-line-per-class rule as the bull lists above.
    viewModelOf(::PickStockPVBearWeak5ViewModel)
    viewModelOf(::PickStockPVBearWeak10ViewModel)
    viewModelOf(::PickStockPVBearBigNegativeKViewModel)
    viewModelOf(::PickStockPVBearBollingerWeakViewModel)
    viewModelOf(::PickStockPVBearLimitDownOnCloseViewModel)
    viewModelOf(::PickStockPVBearLimitDownOnceViewModel)
    viewModelOf(::PickStockPVBearCrossDown5MAViewModel)
    viewModelOf(::PickStockPVBearCrossDown20MAViewModel)
    viewModelOf(::PickStockPVBearCrossDown60MAViewModel)

    // Constructor changes in these classes need no edit here, as long as every new parameter type
    // has a definition somewhere in the loaded modules.
    viewModelOf(::PickStockChipTomorrowTradeViewModel)
    viewModelOf(::PickStockChipWarrantBuyViewModel)
    viewModelOf(::PickStockChipDealerHedgingViewModel)
    viewModelOf(::PickStockChipDayTradeVolumeViewModel)
    viewModelOf(::PickStockChipMainForceBuyViewModel)
    viewModelOf(::PickStockChipMainForceSellViewModel)

    //CustomGroupFragment.TAG
    viewModelOf(::CustomGroupSettingViewModel)

    viewModelOf(::CustomGroupEditContentViewModel)
    viewModelOf(::CustomGroupEditContentDetailViewModel)
    viewModelOf(::CustomGroupEditGroupViewModel)

    // Like the chance shared model, its scope comes from the owner the caller passes, not from
    // this registration.
    viewModelOf(::CustomGroupSharedViewModel)
    viewModelOf(::CustomGroupWrapperViewModel)

    viewModelOf(::CustomGroupRealtimeChoiceViewModel)
    viewModel(definition = CustomGroupRealtimeNormalViewModelDefinition)

    viewModelOf(::CustomGroupQuotationChoiceViewModel)
    viewModelOf(::CustomGroupQuotationNormalViewModel)

    viewModelOf(::CustomGroupForumChoiceViewModel)
    viewModelOf(::CustomGroupForumNormalViewModel)

    //AddCustomGroupFragment.TAG
    viewModelOf(::AddCustomGroupViewModel)

    //StockFragment.TAG
    viewModel(definition = StockViewModelDefinition)

    //StockK, KChart KChartSetting Subchart
    //StockSignal
    viewModel(definition = MinuteKViewModelFactory)
    // viewModelOf calls the constructor through the reference with every argument taken from the
    // container, so Kotlin default values are never used. A parameter that has a default still
    // needs a definition, or the request fails.
    viewModel(definition = LineKViewModelFactory)
    viewModel(definition = DayKViewModelFactory)
    viewModel(definition = VolumeViewModelFactory)
    viewModel(definition = TopTraderViewModelFactory)
    viewModel(definition = KdViewModelFactory)
    viewModel(definition = macdViewModelFactory)
    viewModel(definition = rsiViewModelFactory)
    viewModel(definition = dayTradeVolumeViewModelFactory)
    // The order-book and signal view models sit with the chart ones only by the grouping comment
    // above. Their position in the block changes nothing.
    viewModel(definition = stockOrderBookViewModelFactory)
    viewModelOf(::StockSignalViewModel)
    viewModelOf(::LineKSettingViewModel)
    viewModelOf(::DayKSettingViewModel)
    viewModel(definition = minuteKSettingViewModelFactory)

    //NewsFragment.TAG
    viewModelOf(::NoteListViewModel)
    // Registered under the class named here. A screen must request exactly this type, since a
    // supertype or interface would not match this definition.
    viewModelOf(::Forum3ViewModel)
    viewModelOf(::ArticleViewModel)
    viewModelOf(::NewsListViewModel)
    viewModelOf(::DayTradeKArticleViewModel)
    viewModelOf(::TrendKSingleArticleViewModel)

    //ImageBrowserFragment.TAG
    viewModelOf(::ImageBrowserViewModel)

    //OtherFragment
    viewModelOf(::OtherViewModel)
    // Both are plain per-owner definitions. Two screens get one instance only if they resolve
    // against the same ViewModelStoreOwner.
    viewModelOf(::UserViewModel)

    //IAB
    viewModelOf(::IabViewModel)

    //AboutFragment.TAG
    viewModelOf(::AppSettingViewModel)

    //CrmFragment.TAG
    viewModelOf(::CrmViewModel)
}
