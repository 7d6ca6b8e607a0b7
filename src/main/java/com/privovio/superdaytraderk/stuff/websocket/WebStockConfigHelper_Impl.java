/*
 * Builds, on first use, a registry shared across threads that maps an information key to the
 * configuration for one kind of market, commodity or signal record. Each configuration holds that
 * record's parser, its target finder, its attribute names and the record classes it depends on. A
 * single private map is filled once under double-checked locking with 41 built-in entries, each
 * keyed by the Kotlin class of a record type. Every public method reaches that map only through
 * getConfigMap, so the built-in load always runs before any read or write. Callers read it with
 * getAllConfigs and getConfigByKey, and add or replace entries with registerConfig and
 * registerConfigs; because those calls trigger the load first, the load never overwrites a
 * registered entry.
 */
package com.privovio.superdaytraderk.stuff.websocket;

import com.privovio.data_additionalinformation.data.AdditionalInformationConfig;
import com.privovio.data_additionalinformation.model.MarketDataCacheValidTimeDataParserImpl;
import com.privovio.data_additionalinformation.model.MarketDataCacheValidTimeTargetFinderImpl;
import com.privovio.data_additionalinformation.model.SignalDataParserImpl;
import com.privovio.data_additionalinformation.model.SignalTargetFinderImpl;
import com.privovio.domain_additionalinformation.data.InformationKey;
import com.privovio.domain_additionalinformation.data.KClassInformationKey;
import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime;
import com.privovio.domain_additionalinformation.data.Signal;
import com.privovio.publicfeature.additionalinformation.chipkcontributionpoint.RalneBexContributionPoint;
import com.privovio.publicfeature.additionalinformation.chipkcontributionpoint.DataParser_RalneBexContributionPoint_Impl;
import com.privovio.publicfeature.additionalinformation.chipkcontributionpoint.TargetFinder_RalneBexContributionPoint_Impl;
import com.privovio.publicfeature.additionalinformation.chipskstockpicking.ChipsKStockPicking;
import com.privovio.publicfeature.additionalinformation.chipskstockpicking.DataParser_ChipsKStockPicking_Impl;
import com.privovio.publicfeature.additionalinformation.chipskstockpicking.TargetFinder_ChipsKStockPicking_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockaverageprice.DataParser_EmergingStockAveragePrice_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockaverageprice.EmergingStockAveragePrice;
import com.privovio.publicfeature.additionalinformation.emergingstockaverageprice.TargetFinder_EmergingStockAveragePrice_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockcalculation.DataParser_EmergingStockCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockcalculation.EmergingStockCalculation;
import com.privovio.publicfeature.additionalinformation.emergingstockcalculation.TargetFinder_EmergingStockCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockcandlestick.DataParser_EmergingStockCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockcandlestick.EmergingStockCandlestick;
import com.privovio.publicfeature.additionalinformation.emergingstockcandlestick.TargetFinder_EmergingStockCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockcommodity.DataParser_EmergingStockCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockcommodity.EmergingStockCommodity;
import com.privovio.publicfeature.additionalinformation.emergingstockcommodity.TargetFinder_EmergingStockCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockentrust.DataParser_EmergingStockEntrust_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockentrust.EmergingStockEntrust;
import com.privovio.publicfeature.additionalinformation.emergingstockentrust.TargetFinder_EmergingStockEntrust_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockpricestatistics.DataParser_EmergingStockPriceStatistics_Impl;
import com.privovio.publicfeature.additionalinformation.emergingstockpricestatistics.EmergingStockPriceStatistics;
import com.privovio.publicfeature.additionalinformation.emergingstockpricestatistics.TargetFinder_EmergingStockPriceStatistics_Impl;
import com.privovio.publicfeature.additionalinformation.futurescalculation.DataParser_FuturesCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.futurescalculation.FuturesCalculation;
import com.privovio.publicfeature.additionalinformation.futurescalculation.TargetFinder_FuturesCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.futurescandlestick.DataParser_FuturesCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.futurescandlestick.FuturesCandlestick;
import com.privovio.publicfeature.additionalinformation.futurescandlestick.TargetFinder_FuturesCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.futurescommodity.DataParser_FuturesCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.futurescommodity.FuturesCommodity;
import com.privovio.publicfeature.additionalinformation.futurescommodity.TargetFinder_FuturesCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.indexcalculation.DataParser_IndexCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.indexcalculation.IndexCalculation;
import com.privovio.publicfeature.additionalinformation.indexcalculation.TargetFinder_IndexCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.indexcandlestick.DataParser_IndexCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.indexcandlestick.IndexCandlestick;
import com.privovio.publicfeature.additionalinformation.indexcandlestick.TargetFinder_IndexCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.indexcommodity.DataParser_IndexCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.indexcommodity.IndexCommodity;
import com.privovio.publicfeature.additionalinformation.indexcommodity.TargetFinder_IndexCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.markettick.DataParser_MarketTick_Impl;
import com.privovio.publicfeature.additionalinformation.markettick.MarketTick;
import com.privovio.publicfeature.additionalinformation.sporadicstockaverageprice.DataParser_SporadicStockAveragePrice_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockaverageprice.SporadicStockAveragePrice;
import com.privovio.publicfeature.additionalinformation.sporadicstockaverageprice.TargetFinder_SporadicStockAveragePrice_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockcalculation.DataParser_SporadicStockCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockcalculation.SporadicStockCalculation;
import com.privovio.publicfeature.additionalinformation.sporadicstockcalculation.TargetFinder_SporadicStockCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockcandlestick.DataParser_SporadicStockCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockcandlestick.SporadicStockCandlestick;
import com.privovio.publicfeature.additionalinformation.sporadicstockcandlestick.TargetFinder_SporadicStockCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockcommodity.DataParser_SporadicStockCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockcommodity.SporadicStockCommodity;
import com.privovio.publicfeature.additionalinformation.sporadicstockcommodity.TargetFinder_SporadicStockCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockentrust.DataParser_SporadicStockEntrust_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockentrust.SporadicStockEntrust;
import com.privovio.publicfeature.additionalinformation.sporadicstockentrust.TargetFinder_SporadicStockEntrust_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockpricestatistics.DataParser_SporadicStockPriceStatistics_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstockpricestatistics.SporadicStockPriceStatistics;
import com.privovio.publicfeature.additionalinformation.sporadicstockpricestatistics.TargetFinder_SporadicStockPriceStatistics_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstocktick.DataParser_SporadicStockTick_Impl;
import com.privovio.publicfeature.additionalinformation.sporadicstocktick.SporadicStockTick;
import com.privovio.publicfeature.additionalinformation.sporadicstocktick.TargetFinder_SporadicStockTick_Impl;
import com.privovio.publicfeature.additionalinformation.stockaverageprice.DataParser_StockAveragePrice_Impl;
import com.privovio.publicfeature.additionalinformation.stockaverageprice.StockAveragePrice;
import com.privovio.publicfeature.additionalinformation.stockaverageprice.TargetFinder_StockAveragePrice_Impl;
import com.privovio.publicfeature.additionalinformation.stockcalculation.DataParser_StockCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation;
import com.privovio.publicfeature.additionalinformation.stockcalculation.TargetFinder_StockCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.stockcandlestick.DataParser_StockCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.stockcandlestick.StockCandlestick;
import com.privovio.publicfeature.additionalinformation.stockcandlestick.TargetFinder_StockCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.stockcommodity.DataParser_StockCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.stockcommodity.StockCommodity;
import com.privovio.publicfeature.additionalinformation.stockcommodity.TargetFinder_StockCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.stockentrust.DataParser_StockEntrust_Impl;
import com.privovio.publicfeature.additionalinformation.stockentrust.StockEntrust;
import com.privovio.publicfeature.additionalinformation.stockentrust.TargetFinder_StockEntrust_Impl;
import com.privovio.publicfeature.additionalinformation.stockpricestatistics.DataParser_StockPriceStatistics_Impl;
import com.privovio.publicfeature.additionalinformation.stockpricestatistics.StockPriceStatistics;
import com.privovio.publicfeature.additionalinformation.stockpricestatistics.TargetFinder_StockPriceStatistics_Impl;
import com.privovio.publicfeature.additionalinformation.stocktick.DataParser_StockTick_Impl;
import com.privovio.publicfeature.additionalinformation.stocktick.StockTick;
import com.privovio.publicfeature.additionalinformation.stocktick.TargetFinder_StockTick_Impl;
import com.privovio.publicfeature.additionalinformation.stockwholesalerretail.DataParser_StockWholesalerRetail_Impl;
import com.privovio.publicfeature.additionalinformation.stockwholesalerretail.StockWholesalerRetail;
import com.privovio.publicfeature.additionalinformation.stockwholesalerretail.TargetFinder_StockWholesalerRetail_Impl;
import com.privovio.publicfeature.additionalinformation.warrantaverageprice.DataParser_WarrantAveragePrice_Impl;
import com.privovio.publicfeature.additionalinformation.warrantaverageprice.TargetFinder_WarrantAveragePrice_Impl;
import com.privovio.publicfeature.additionalinformation.warrantaverageprice.WarrantAveragePrice;
import com.privovio.publicfeature.additionalinformation.warrantcalculation.DataParser_WarrantCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.warrantcalculation.TargetFinder_WarrantCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.warrantcalculation.WarrantCalculation;
import com.privovio.publicfeature.additionalinformation.warrantcandlestick.DataParser_WarrantCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.warrantcandlestick.TargetFinder_WarrantCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.warrantcandlestick.WarrantCandlestick;
import com.privovio.publicfeature.additionalinformation.warrantcommodity.DataParser_WarrantCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.warrantcommodity.TargetFinder_WarrantCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.warrantcommodity.WarrantCommodity;
import com.privovio.publicfeature.additionalinformation.warrantentrust.DataParser_WarrantEntrust_Impl;
import com.privovio.publicfeature.additionalinformation.warrantentrust.TargetFinder_WarrantEntrust_Impl;
import com.privovio.publicfeature.additionalinformation.warrantentrust.WarrantEntrust;
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DataParser_DayTradeFlowWallSignal_Impl;
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DataParser_DayTradeHomeMadeFlowWallSignal_Impl;
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DataParser_ISignal_Impl;
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DataParser_TrendKSignal_Impl;
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignal;
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeHomeMadeFlowWallSignal;
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.ISignal;
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.TargetFinder_DayTradeFlowWallSignal_Impl;
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.TargetFinder_DayTradeHomeMadeFlowWallSignal_Impl;
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.TargetFinder_ISignal_Impl;
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.TargetFinder_TrendKSignal_Impl;
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.TrendKSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.jetbrains.annotations.NotNull;

/**
 * Final, with a single field, so all of its state is the lazily built map. Every override below
 * goes through getConfigMap rather than the field, which is what makes the built-in entries exist
 * before the first lookup or registration on a given helper instance.
 */
public final class WebStockConfigHelper_Impl extends WebStockConfigHelper {
  /**
   * Stays null until the first getConfigMap call finishes building. It is volatile so that a
   * thread taking the unlocked fast path sees either null or the fully populated map, never a
   * reference whose 41 puts are not yet visible. Once assigned it is never reassigned; later
   * changes happen only through put and putAll on the same map object.
   */
  private volatile ConcurrentHashMap<InformationKey, AdditionalInformationConfig> _configMap;

  /**
   * Returns the shared map, building it on the first call with double-checked locking. An unlocked
   * read serves every call after initialization, and the lock is taken only while the field is
   * still null. Several threads may race the first call, but only one builds the map; the others
   * wait on the monitor and then return the same instance.
   */
  private ConcurrentHashMap<InformationKey, AdditionalInformationConfig> getConfigMap() {
    // Fast path: once the map exists, no lock is taken. This matters because every public method
    // calls this on each use, including every lookup.
    if (_configMap != null) {
      return _configMap;
    }
    // Locks on the helper instance itself, so any other code that synchronizes on this helper
    // object contends with the first initialization, and only with that one.
    synchronized(this) {
      // Second check inside the lock. A thread that blocked here while another thread was building
      // finds the field set and goes straight to the return, so the entries are built only once
      // per helper instance.
      if(_configMap == null) {
        // Entries go into a local map, and the field is assigned only after the last put. If the
        // field were written first, a concurrent fast-path reader could see a partly filled map
        // and fail lookups for entries not yet added. If any constructor below throws, the field
        // stays null and the next call retries the whole build from scratch.
        ConcurrentHashMap<InformationKey, AdditionalInformationConfig> _tmpConfigMap = new ConcurrentHashMap<InformationKey, AdditionalInformationConfig>();
        // Every entry below follows the same five steps: wrap the record type's KClass in a
        // KClassInformationKey, create a data parser and a target finder, build the dependency
        // list, build the attribute-name list, then put one AdditionalInformationConfig. Kotlin's
        // Reflection.getOrCreateKotlinClass turns the Java Class object into the KClass reference
        // that both the key and the config take.
        KClassInformationKey _key0 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(StockCommodity.class));
        // A new parser instance and a new finder instance are created for each entry on each
        // helper, so two helper instances never share these objects.
        DataParser_StockCommodity_Impl _dataParserImpl0 = new DataParser_StockCommodity_Impl();
        TargetFinder_StockCommodity_Impl _targetFinderImpl0 = new TargetFinder_StockCommodity_Impl();
        // Left empty, so StockCommodity declares no dependency. By contrast, the entries from
        // StockCandlestick through StockTick below each list StockCalculation.
        ArrayList<KClass<? extends Object>> _dependencies0 = new ArrayList<KClass<? extends Object>>();
        // Attribute names are plain strings kept in insertion order in an ArrayList. The config
        // receives this list object itself as its eighth constructor argument.
        ArrayList<String> _attributesName0 = new ArrayList<String>();
        _attributesName0.add("參考價");
        _attributesName0.add("商品名稱");
        _attributesName0.add("市場別");
        _attributesName0.add("收盤時間");
        _attributesName0.add("標的");
        _attributesName0.add("漲停價");
        _attributesName0.add("產業別");
        _attributesName0.add("跌停價");
        _attributesName0.add("進階股票分類");
        _attributesName0.add("開盤時間");
        // Arguments in order: the record's KClass, the name string, the integer 2, the string
        // "StockCommodity" (which each stock entry from _key0 to _key7 also passes fourth), the
        // parser, the finder, null, the attribute names and the dependencies. Only five entries
        // pass 2 third: StockCommodity, StockCandlestick, SporadicStockCommodity, IndexCommodity
        // and IndexCalculation. StockCalculation passes 3, IndexCandlestick passes 4, and the rest
        // pass 1.
        _tmpConfigMap.put(_key0, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(StockCommodity.class), "StockCommodity", 2, "StockCommodity", _dataParserImpl0, _targetFinderImpl0, null, _attributesName0, _dependencies0));
        KClassInformationKey _key1 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(StockCalculation.class));
        DataParser_StockCalculation_Impl _dataParserImpl1 = new DataParser_StockCalculation_Impl();
        TargetFinder_StockCalculation_Impl _targetFinderImpl1 = new TargetFinder_StockCalculation_Impl();
        ArrayList<KClass<? extends Object>> _dependencies1 = new ArrayList<KClass<? extends Object>>();
        // StockCalculation lists its own class as its dependency. The same self-reference appears
        // for the sporadic, emerging, warrant, index and futures calculation entries, and for
        // ChipsKStockPicking, ISignal, DayTradeFlowWallSignal and TrendKSignal.
        _dependencies1.add(Reflection.getOrCreateKotlinClass(StockCalculation.class));
        ArrayList<String> _attributesName1 = new ArrayList<String>();
        // 26 names, the longest of the 41 attribute lists. It contains every name in the
        // StockTick, StockAveragePrice and StockWholesalerRetail lists below, but not the three
        // totals 中立總量, 內盤總量 and 外盤總量 that StockPriceStatistics carries.
        _attributesName1.add("交易時間");
        _attributesName1.add("今日大戶買賣超累計張數");
        _attributesName1.add("今日散戶買賣超累計張數");
        _attributesName1.add("傳輸序號");
        _attributesName1.add("內外盤旗標");
        _attributesName1.add("即時成交價");
        _attributesName1.add("即時成交量");
        _attributesName1.add("均價");
        _attributesName1.add("成交委買價");
        _attributesName1.add("成交委賣價");
        _attributesName1.add("最低價");
        _attributesName1.add("最高價");
        _attributesName1.add("標的");
        _attributesName1.add("漲跌");
        _attributesName1.add("漲跌幅");
        _attributesName1.add("索引");
        _attributesName1.add("累計成交量");
        _attributesName1.add("該分鐘大戶買張數");
        _attributesName1.add("該分鐘大戶買賣超張數");
        _attributesName1.add("該分鐘大戶賣張數");
        _attributesName1.add("該分鐘散戶買張數");
        _attributesName1.add("該分鐘散戶買賣超張數");
        _attributesName1.add("該分鐘散戶賣張數");
        _attributesName1.add("開盤價");
        _attributesName1.add("預估放量比");
        _attributesName1.add("預估量");
        // The only entry that passes 3 as the third argument. Like the other stock entries, it
        // passes "StockCommodity" fourth.
        _tmpConfigMap.put(_key1, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(StockCalculation.class), "StockCalculation", 3, "StockCommodity", _dataParserImpl1, _targetFinderImpl1, null, _attributesName1, _dependencies1));
        // StockEntrust has 23 names: three header names (傳輸序號, 揭示時間, 標的) followed by a price name
        // and a quantity name for each of five buy levels and five sell levels. The sporadic and
        // emerging entrust lists repeat these 23 names exactly, and the warrant list adds one
        // more.
        KClassInformationKey _key2 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(StockEntrust.class));
        DataParser_StockEntrust_Impl _dataParserImpl2 = new DataParser_StockEntrust_Impl();
        TargetFinder_StockEntrust_Impl _targetFinderImpl2 = new TargetFinder_StockEntrust_Impl();
        // Left empty, so StockEntrust lists no dependency, even though it passes the same
        // "StockCommodity" fourth argument as the entries that depend on StockCalculation.
        ArrayList<KClass<? extends Object>> _dependencies2 = new ArrayList<KClass<? extends Object>>();
        ArrayList<String> _attributesName2 = new ArrayList<String>();
        _attributesName2.add("傳輸序號");
        _attributesName2.add("揭示時間");
        _attributesName2.add("標的");
        _attributesName2.add("第一買進價");
        _attributesName2.add("第一買進量");
        _attributesName2.add("第一賣出價");
        _attributesName2.add("第一賣出量");
        _attributesName2.add("第三買進價");
        _attributesName2.add("第三買進量");
        _attributesName2.add("第三賣出價");
        _attributesName2.add("第三賣出量");
        _attributesName2.add("第二買進價");
        _attributesName2.add("第二買進量");
        _attributesName2.add("第二賣出價");
        _attributesName2.add("第二賣出量");
        _attributesName2.add("第五買進價");
        _attributesName2.add("第五買進量");
        _attributesName2.add("第五賣出價");
        _attributesName2.add("第五賣出量");
        _attributesName2.add("第四買進價");
        _attributesName2.add("第四買進量");
        _attributesName2.add("第四賣出價");
        _attributesName2.add("第四賣出量");
        _tmpConfigMap.put(_key2, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(StockEntrust.class), "StockEntrust", 1, "StockCommodity", _dataParserImpl2, _targetFinderImpl2, null, _attributesName2, _dependencies2));
        // StockCandlestick depends on StockCalculation, as do the next four stock entries,
        // StockAveragePrice through StockTick.
        KClassInformationKey _key3 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(StockCandlestick.class));
        DataParser_StockCandlestick_Impl _dataParserImpl3 = new DataParser_StockCandlestick_Impl();
        TargetFinder_StockCandlestick_Impl _targetFinderImpl3 = new TargetFinder_StockCandlestick_Impl();
        ArrayList<KClass<? extends Object>> _dependencies3 = new ArrayList<KClass<? extends Object>>();
        _dependencies3.add(Reflection.getOrCreateKotlinClass(StockCalculation.class));
        ArrayList<String> _attributesName3 = new ArrayList<String>();
        // Eleven names. This set, including 區間成交總量 and 累積成交總量, is repeated for the sporadic,
        // emerging and warrant candlesticks; the index and futures candlesticks differ.
        _attributesName3.add("傳輸序號");
        _attributesName3.add("區間成交總量");
        _attributesName3.add("收盤價");
        _attributesName3.add("時間");
        _attributesName3.add("時間間隔");
        _attributesName3.add("最低價");
        _attributesName3.add("最高價");
        _attributesName3.add("標的");
        _attributesName3.add("索引");
        _attributesName3.add("累積成交總量");
        _attributesName3.add("開盤價");
        // The name string is generic-style text, "CandlestickChartTick<StockCommodity,
        // StockTick>", not the simple class name. Lookups in this helper go by the KClass key, so
        // the string is only stored in the config here. The third argument is 2, while the other
        // candlestick entries pass 1, except IndexCandlestick, which passes 4.
        _tmpConfigMap.put(_key3, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(StockCandlestick.class), "CandlestickChartTick<StockCommodity, StockTick>", 2, "StockCommodity", _dataParserImpl3, _targetFinderImpl3, null, _attributesName3, _dependencies3));
        // StockAveragePrice has five names, all also in the StockCalculation list, and depends on
        // StockCalculation.
        KClassInformationKey _key4 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(StockAveragePrice.class));
        DataParser_StockAveragePrice_Impl _dataParserImpl4 = new DataParser_StockAveragePrice_Impl();
        TargetFinder_StockAveragePrice_Impl _targetFinderImpl4 = new TargetFinder_StockAveragePrice_Impl();
        ArrayList<KClass<? extends Object>> _dependencies4 = new ArrayList<KClass<? extends Object>>();
        _dependencies4.add(Reflection.getOrCreateKotlinClass(StockCalculation.class));
        ArrayList<String> _attributesName4 = new ArrayList<String>();
        _attributesName4.add("交易時間");
        _attributesName4.add("傳輸序號");
        _attributesName4.add("均價");
        _attributesName4.add("標的");
        _attributesName4.add("索引");
        // The name string is "TickAveragePrice<StockTick>". The sporadic, emerging and warrant
        // average-price entries use the same pattern with their own tick type inside the angle
        // brackets.
        _tmpConfigMap.put(_key4, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(StockAveragePrice.class), "TickAveragePrice<StockTick>", 1, "StockCommodity", _dataParserImpl4, _targetFinderImpl4, null, _attributesName4, _dependencies4));
        // StockPriceStatistics has six names, including the three totals 中立總量, 內盤總量 and 外盤總量,
        // which the StockCalculation list it depends on does not contain.
        KClassInformationKey _key5 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(StockPriceStatistics.class));
        DataParser_StockPriceStatistics_Impl _dataParserImpl5 = new DataParser_StockPriceStatistics_Impl();
        TargetFinder_StockPriceStatistics_Impl _targetFinderImpl5 = new TargetFinder_StockPriceStatistics_Impl();
        ArrayList<KClass<? extends Object>> _dependencies5 = new ArrayList<KClass<? extends Object>>();
        _dependencies5.add(Reflection.getOrCreateKotlinClass(StockCalculation.class));
        ArrayList<String> _attributesName5 = new ArrayList<String>();
        _attributesName5.add("中立總量");
        _attributesName5.add("傳輸序號");
        _attributesName5.add("內盤總量");
        _attributesName5.add("即時成交價");
        _attributesName5.add("外盤總量");
        _attributesName5.add("標的");
        // The name string is "PriceStatistics<StockTick>". The sporadic and emerging
        // price-statistics entries repeat this pattern and the same six attribute names.
        _tmpConfigMap.put(_key5, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(StockPriceStatistics.class), "PriceStatistics<StockTick>", 1, "StockCommodity", _dataParserImpl5, _targetFinderImpl5, null, _attributesName5, _dependencies5));
        // StockWholesalerRetail has 12 names, all of them also present in StockCalculation's list,
        // including the 今日 and 該分鐘 counts.
        KClassInformationKey _key6 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(StockWholesalerRetail.class));
        DataParser_StockWholesalerRetail_Impl _dataParserImpl6 = new DataParser_StockWholesalerRetail_Impl();
        TargetFinder_StockWholesalerRetail_Impl _targetFinderImpl6 = new TargetFinder_StockWholesalerRetail_Impl();
        ArrayList<KClass<? extends Object>> _dependencies6 = new ArrayList<KClass<? extends Object>>();
        _dependencies6.add(Reflection.getOrCreateKotlinClass(StockCalculation.class));
        ArrayList<String> _attributesName6 = new ArrayList<String>();
        _attributesName6.add("交易時間");
        _attributesName6.add("今日大戶買賣超累計張數");
        _attributesName6.add("今日散戶買賣超累計張數");
        _attributesName6.add("傳輸序號");
        _attributesName6.add("標的");
        _attributesName6.add("索引");
        _attributesName6.add("該分鐘大戶買張數");
        _attributesName6.add("該分鐘大戶買賣超張數");
        _attributesName6.add("該分鐘大戶賣張數");
        _attributesName6.add("該分鐘散戶買張數");
        _attributesName6.add("該分鐘散戶買賣超張數");
        _attributesName6.add("該分鐘散戶賣張數");
        // The name string is the generic-style "WholesalerRetail<StockTick>". No other record
        // family in this map has a wholesaler-retail entry.
        _tmpConfigMap.put(_key6, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(StockWholesalerRetail.class), "WholesalerRetail<StockTick>", 1, "StockCommodity", _dataParserImpl6, _targetFinderImpl6, null, _attributesName6, _dependencies6));
        // StockTick has 11 names, which SporadicStockTick repeats exactly. Its dependency is
        // StockCalculation, not itself.
        KClassInformationKey _key7 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(StockTick.class));
        DataParser_StockTick_Impl _dataParserImpl7 = new DataParser_StockTick_Impl();
        TargetFinder_StockTick_Impl _targetFinderImpl7 = new TargetFinder_StockTick_Impl();
        ArrayList<KClass<? extends Object>> _dependencies7 = new ArrayList<KClass<? extends Object>>();
        _dependencies7.add(Reflection.getOrCreateKotlinClass(StockCalculation.class));
        ArrayList<String> _attributesName7 = new ArrayList<String>();
        _attributesName7.add("交易時間");
        _attributesName7.add("傳輸序號");
        _attributesName7.add("內外盤旗標");
        _attributesName7.add("即時成交價");
        _attributesName7.add("即時成交量");
        _attributesName7.add("成交委買價");
        _attributesName7.add("成交委賣價");
        _attributesName7.add("標的");
        _attributesName7.add("漲跌");
        _attributesName7.add("漲跌幅");
        _attributesName7.add("累計成交量");
        // Unlike the candlestick, average-price and statistics entries, StockTick uses the plain
        // name "StockTick" as its name string.
        _tmpConfigMap.put(_key7, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(StockTick.class), "StockTick", 1, "StockCommodity", _dataParserImpl7, _targetFinderImpl7, null, _attributesName7, _dependencies7));
        // SporadicStockCommodity opens the sporadic family. Its ten attribute names match
        // StockCommodity's list in the same order, and its dependency list stays empty.
        KClassInformationKey _key8 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(SporadicStockCommodity.class));
        DataParser_SporadicStockCommodity_Impl _dataParserImpl8 = new DataParser_SporadicStockCommodity_Impl();
        TargetFinder_SporadicStockCommodity_Impl _targetFinderImpl8 = new TargetFinder_SporadicStockCommodity_Impl();
        ArrayList<KClass<? extends Object>> _dependencies8 = new ArrayList<KClass<? extends Object>>();
        ArrayList<String> _attributesName8 = new ArrayList<String>();
        _attributesName8.add("參考價");
        _attributesName8.add("商品名稱");
        _attributesName8.add("市場別");
        _attributesName8.add("收盤時間");
        _attributesName8.add("標的");
        _attributesName8.add("漲停價");
        _attributesName8.add("產業別");
        _attributesName8.add("跌停價");
        _attributesName8.add("進階股票分類");
        _attributesName8.add("開盤時間");
        // The fourth argument is its own name, "SporadicStockCommodity". Each sporadic entry from
        // _key9 through _key14 passes that same string fourth, and this is the only sporadic entry
        // passing 2 third.
        _tmpConfigMap.put(_key8, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(SporadicStockCommodity.class), "SporadicStockCommodity", 2, "SporadicStockCommodity", _dataParserImpl8, _targetFinderImpl8, null, _attributesName8, _dependencies8));
        KClassInformationKey _key9 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(SporadicStockCalculation.class));
        DataParser_SporadicStockCalculation_Impl _dataParserImpl9 = new DataParser_SporadicStockCalculation_Impl();
        TargetFinder_SporadicStockCalculation_Impl _targetFinderImpl9 = new TargetFinder_SporadicStockCalculation_Impl();
        ArrayList<KClass<? extends Object>> _dependencies9 = new ArrayList<KClass<? extends Object>>();
        // The sporadic calculation depends on its own class, matching the pattern of
        // StockCalculation.
        _dependencies9.add(Reflection.getOrCreateKotlinClass(SporadicStockCalculation.class));
        ArrayList<String> _attributesName9 = new ArrayList<String>();
        // 18 names. Compared with StockCalculation, this list adds the three totals 中立總量, 內盤總量 and
        // 外盤總量. It drops the two 今日 counts, the six 該分鐘 counts, 索引, 預估放量比 and 預估量.
        _attributesName9.add("中立總量");
        _attributesName9.add("交易時間");
        _attributesName9.add("傳輸序號");
        _attributesName9.add("內外盤旗標");
        _attributesName9.add("內盤總量");
        _attributesName9.add("即時成交價");
        _attributesName9.add("即時成交量");
        _attributesName9.add("均價");
        _attributesName9.add("外盤總量");
        _attributesName9.add("成交委買價");
        _attributesName9.add("成交委賣價");
        _attributesName9.add("最低價");
        _attributesName9.add("最高價");
        _attributesName9.add("標的");
        _attributesName9.add("漲跌");
        _attributesName9.add("漲跌幅");
        _attributesName9.add("累計成交量");
        _attributesName9.add("開盤價");
        // The third argument is 1 here, whereas StockCalculation passes 3.
        _tmpConfigMap.put(_key9, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(SporadicStockCalculation.class), "SporadicStockCalculation", 1, "SporadicStockCommodity", _dataParserImpl9, _targetFinderImpl9, null, _attributesName9, _dependencies9));
        // SporadicStockEntrust has an empty dependency list, the same as the StockEntrust and
        // EmergingStockEntrust entries.
        KClassInformationKey _key10 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(SporadicStockEntrust.class));
        DataParser_SporadicStockEntrust_Impl _dataParserImpl10 = new DataParser_SporadicStockEntrust_Impl();
        TargetFinder_SporadicStockEntrust_Impl _targetFinderImpl10 = new TargetFinder_SporadicStockEntrust_Impl();
        ArrayList<KClass<? extends Object>> _dependencies10 = new ArrayList<KClass<? extends Object>>();
        ArrayList<String> _attributesName10 = new ArrayList<String>();
        _attributesName10.add("傳輸序號");
        _attributesName10.add("揭示時間");
        _attributesName10.add("標的");
        _attributesName10.add("第一買進價");
        _attributesName10.add("第一買進量");
        _attributesName10.add("第一賣出價");
        _attributesName10.add("第一賣出量");
        _attributesName10.add("第三買進價");
        _attributesName10.add("第三買進量");
        _attributesName10.add("第三賣出價");
        _attributesName10.add("第三賣出量");
        _attributesName10.add("第二買進價");
        _attributesName10.add("第二買進量");
        _attributesName10.add("第二賣出價");
        _attributesName10.add("第二賣出量");
        _attributesName10.add("第五買進價");
        _attributesName10.add("第五買進量");
        _attributesName10.add("第五賣出價");
        _attributesName10.add("第五賣出量");
        _attributesName10.add("第四買進價");
        _attributesName10.add("第四買進量");
        _attributesName10.add("第四賣出價");
        _attributesName10.add("第四賣出量");
        // Same 23 entrust names as StockEntrust, with "SporadicStockCommodity" passed fourth in
        // place of "StockCommodity".
        _tmpConfigMap.put(_key10, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(SporadicStockEntrust.class), "SporadicStockEntrust", 1, "SporadicStockCommodity", _dataParserImpl10, _targetFinderImpl10, null, _attributesName10, _dependencies10));
        // SporadicStockTick depends on SporadicStockCalculation and carries the same 11 names as
        // StockTick.
        KClassInformationKey _key11 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(SporadicStockTick.class));
        DataParser_SporadicStockTick_Impl _dataParserImpl11 = new DataParser_SporadicStockTick_Impl();
        TargetFinder_SporadicStockTick_Impl _targetFinderImpl11 = new TargetFinder_SporadicStockTick_Impl();
        ArrayList<KClass<? extends Object>> _dependencies11 = new ArrayList<KClass<? extends Object>>();
        _dependencies11.add(Reflection.getOrCreateKotlinClass(SporadicStockCalculation.class));
        ArrayList<String> _attributesName11 = new ArrayList<String>();
        _attributesName11.add("交易時間");
        _attributesName11.add("傳輸序號");
        _attributesName11.add("內外盤旗標");
        _attributesName11.add("即時成交價");
        _attributesName11.add("即時成交量");
        _attributesName11.add("成交委買價");
        _attributesName11.add("成交委賣價");
        _attributesName11.add("標的");
        _attributesName11.add("漲跌");
        _attributesName11.add("漲跌幅");
        _attributesName11.add("累計成交量");
        _tmpConfigMap.put(_key11, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(SporadicStockTick.class), "SporadicStockTick", 1, "SporadicStockCommodity", _dataParserImpl11, _targetFinderImpl11, null, _attributesName11, _dependencies11));
        // SporadicStockPriceStatistics depends on SporadicStockCalculation. Its six names match
        // StockPriceStatistics.
        KClassInformationKey _key12 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(SporadicStockPriceStatistics.class));
        DataParser_SporadicStockPriceStatistics_Impl _dataParserImpl12 = new DataParser_SporadicStockPriceStatistics_Impl();
        TargetFinder_SporadicStockPriceStatistics_Impl _targetFinderImpl12 = new TargetFinder_SporadicStockPriceStatistics_Impl();
        ArrayList<KClass<? extends Object>> _dependencies12 = new ArrayList<KClass<? extends Object>>();
        _dependencies12.add(Reflection.getOrCreateKotlinClass(SporadicStockCalculation.class));
        ArrayList<String> _attributesName12 = new ArrayList<String>();
        _attributesName12.add("中立總量");
        _attributesName12.add("傳輸序號");
        _attributesName12.add("內盤總量");
        _attributesName12.add("即時成交價");
        _attributesName12.add("外盤總量");
        _attributesName12.add("標的");
        // The name string is "PriceStatistics<SporadicStockTick>", so the sporadic tick type is
        // embedded in the text.
        _tmpConfigMap.put(_key12, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(SporadicStockPriceStatistics.class), "PriceStatistics<SporadicStockTick>", 1, "SporadicStockCommodity", _dataParserImpl12, _targetFinderImpl12, null, _attributesName12, _dependencies12));
        // SporadicStockCandlestick depends on SporadicStockCalculation and repeats the 11 stock
        // candlestick names.
        KClassInformationKey _key13 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(SporadicStockCandlestick.class));
        DataParser_SporadicStockCandlestick_Impl _dataParserImpl13 = new DataParser_SporadicStockCandlestick_Impl();
        TargetFinder_SporadicStockCandlestick_Impl _targetFinderImpl13 = new TargetFinder_SporadicStockCandlestick_Impl();
        ArrayList<KClass<? extends Object>> _dependencies13 = new ArrayList<KClass<? extends Object>>();
        _dependencies13.add(Reflection.getOrCreateKotlinClass(SporadicStockCalculation.class));
        ArrayList<String> _attributesName13 = new ArrayList<String>();
        _attributesName13.add("傳輸序號");
        _attributesName13.add("區間成交總量");
        _attributesName13.add("收盤價");
        _attributesName13.add("時間");
        _attributesName13.add("時間間隔");
        _attributesName13.add("最低價");
        _attributesName13.add("最高價");
        _attributesName13.add("標的");
        _attributesName13.add("索引");
        _attributesName13.add("累積成交總量");
        _attributesName13.add("開盤價");
        // The name string keeps a space after the comma, as the stock and emerging candlestick
        // names do. The third argument is 1.
        _tmpConfigMap.put(_key13, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(SporadicStockCandlestick.class), "CandlestickChartTick<SporadicStockCommodity, SporadicStockTick>", 1, "SporadicStockCommodity", _dataParserImpl13, _targetFinderImpl13, null, _attributesName13, _dependencies13));
        // SporadicStockAveragePrice uses the same five names as StockAveragePrice and depends on
        // SporadicStockCalculation.
        KClassInformationKey _key14 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(SporadicStockAveragePrice.class));
        DataParser_SporadicStockAveragePrice_Impl _dataParserImpl14 = new DataParser_SporadicStockAveragePrice_Impl();
        TargetFinder_SporadicStockAveragePrice_Impl _targetFinderImpl14 = new TargetFinder_SporadicStockAveragePrice_Impl();
        ArrayList<KClass<? extends Object>> _dependencies14 = new ArrayList<KClass<? extends Object>>();
        _dependencies14.add(Reflection.getOrCreateKotlinClass(SporadicStockCalculation.class));
        ArrayList<String> _attributesName14 = new ArrayList<String>();
        _attributesName14.add("交易時間");
        _attributesName14.add("傳輸序號");
        _attributesName14.add("均價");
        _attributesName14.add("標的");
        _attributesName14.add("索引");
        // Last sporadic entry. The name string is "TickAveragePrice<SporadicStockTick>".
        _tmpConfigMap.put(_key14, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(SporadicStockAveragePrice.class), "TickAveragePrice<SporadicStockTick>", 1, "SporadicStockCommodity", _dataParserImpl14, _targetFinderImpl14, null, _attributesName14, _dependencies14));
        // EmergingStockCommodity opens the emerging family and has an empty dependency list.
        KClassInformationKey _key15 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(EmergingStockCommodity.class));
        DataParser_EmergingStockCommodity_Impl _dataParserImpl15 = new DataParser_EmergingStockCommodity_Impl();
        TargetFinder_EmergingStockCommodity_Impl _targetFinderImpl15 = new TargetFinder_EmergingStockCommodity_Impl();
        ArrayList<KClass<? extends Object>> _dependencies15 = new ArrayList<KClass<? extends Object>>();
        ArrayList<String> _attributesName15 = new ArrayList<String>();
        // Eight names: the StockCommodity list without 漲停價 and 跌停價, otherwise in the same order.
        _attributesName15.add("參考價");
        _attributesName15.add("商品名稱");
        _attributesName15.add("市場別");
        _attributesName15.add("收盤時間");
        _attributesName15.add("標的");
        _attributesName15.add("產業別");
        _attributesName15.add("進階股票分類");
        _attributesName15.add("開盤時間");
        // The third argument is 1, although StockCommodity and SporadicStockCommodity pass 2. Each
        // emerging entry from _key15 through _key20 passes "EmergingStockCommodity" fourth.
        _tmpConfigMap.put(_key15, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(EmergingStockCommodity.class), "EmergingStockCommodity", 1, "EmergingStockCommodity", _dataParserImpl15, _targetFinderImpl15, null, _attributesName15, _dependencies15));
        KClassInformationKey _key16 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(EmergingStockCalculation.class));
        DataParser_EmergingStockCalculation_Impl _dataParserImpl16 = new DataParser_EmergingStockCalculation_Impl();
        TargetFinder_EmergingStockCalculation_Impl _targetFinderImpl16 = new TargetFinder_EmergingStockCalculation_Impl();
        ArrayList<KClass<? extends Object>> _dependencies16 = new ArrayList<KClass<? extends Object>>();
        // The emerging calculation depends on its own class.
        _dependencies16.add(Reflection.getOrCreateKotlinClass(EmergingStockCalculation.class));
        ArrayList<String> _attributesName16 = new ArrayList<String>();
        // 23 names: StockCalculation's list minus 索引, 預估放量比 and 預估量. WarrantCalculation below uses
        // the identical 23 names in the same order.
        _attributesName16.add("交易時間");
        _attributesName16.add("今日大戶買賣超累計張數");
        _attributesName16.add("今日散戶買賣超累計張數");
        _attributesName16.add("傳輸序號");
        _attributesName16.add("內外盤旗標");
        _attributesName16.add("即時成交價");
        _attributesName16.add("即時成交量");
        _attributesName16.add("均價");
        _attributesName16.add("成交委買價");
        _attributesName16.add("成交委賣價");
        _attributesName16.add("最低價");
        _attributesName16.add("最高價");
        _attributesName16.add("標的");
        _attributesName16.add("漲跌");
        _attributesName16.add("漲跌幅");
        _attributesName16.add("累計成交量");
        _attributesName16.add("該分鐘大戶買張數");
        _attributesName16.add("該分鐘大戶買賣超張數");
        _attributesName16.add("該分鐘大戶賣張數");
        _attributesName16.add("該分鐘散戶買張數");
        _attributesName16.add("該分鐘散戶買賣超張數");
        _attributesName16.add("該分鐘散戶賣張數");
        _attributesName16.add("開盤價");
        // The third argument is 1, and the name string is the plain class name.
        _tmpConfigMap.put(_key16, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(EmergingStockCalculation.class), "EmergingStockCalculation", 1, "EmergingStockCommodity", _dataParserImpl16, _targetFinderImpl16, null, _attributesName16, _dependencies16));
        // EmergingStockAveragePrice depends on EmergingStockCalculation and uses the common five
        // average-price names.
        KClassInformationKey _key17 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(EmergingStockAveragePrice.class));
        DataParser_EmergingStockAveragePrice_Impl _dataParserImpl17 = new DataParser_EmergingStockAveragePrice_Impl();
        TargetFinder_EmergingStockAveragePrice_Impl _targetFinderImpl17 = new TargetFinder_EmergingStockAveragePrice_Impl();
        ArrayList<KClass<? extends Object>> _dependencies17 = new ArrayList<KClass<? extends Object>>();
        _dependencies17.add(Reflection.getOrCreateKotlinClass(EmergingStockCalculation.class));
        ArrayList<String> _attributesName17 = new ArrayList<String>();
        _attributesName17.add("交易時間");
        _attributesName17.add("傳輸序號");
        _attributesName17.add("均價");
        _attributesName17.add("標的");
        _attributesName17.add("索引");
        // The name string is "TickAveragePrice<EmergingStockTick>", which follows the same pattern
        // as the stock and sporadic average-price entries.
        _tmpConfigMap.put(_key17, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(EmergingStockAveragePrice.class), "TickAveragePrice<EmergingStockTick>", 1, "EmergingStockCommodity", _dataParserImpl17, _targetFinderImpl17, null, _attributesName17, _dependencies17));
        // EmergingStockCandlestick depends on EmergingStockCalculation and repeats the 11 stock
        // candlestick names.
        KClassInformationKey _key18 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(EmergingStockCandlestick.class));
        DataParser_EmergingStockCandlestick_Impl _dataParserImpl18 = new DataParser_EmergingStockCandlestick_Impl();
        TargetFinder_EmergingStockCandlestick_Impl _targetFinderImpl18 = new TargetFinder_EmergingStockCandlestick_Impl();
        ArrayList<KClass<? extends Object>> _dependencies18 = new ArrayList<KClass<? extends Object>>();
        _dependencies18.add(Reflection.getOrCreateKotlinClass(EmergingStockCalculation.class));
        ArrayList<String> _attributesName18 = new ArrayList<String>();
        _attributesName18.add("傳輸序號");
        _attributesName18.add("區間成交總量");
        _attributesName18.add("收盤價");
        _attributesName18.add("時間");
        _attributesName18.add("時間間隔");
        _attributesName18.add("最低價");
        _attributesName18.add("最高價");
        _attributesName18.add("標的");
        _attributesName18.add("索引");
        _attributesName18.add("累積成交總量");
        _attributesName18.add("開盤價");
        // The name string keeps a space after the comma. The third argument is 1.
        _tmpConfigMap.put(_key18, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(EmergingStockCandlestick.class), "CandlestickChartTick<EmergingStockCommodity, EmergingStockTick>", 1, "EmergingStockCommodity", _dataParserImpl18, _targetFinderImpl18, null, _attributesName18, _dependencies18));
        // EmergingStockEntrust has no dependency, matching the other entrust entries.
        KClassInformationKey _key19 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(EmergingStockEntrust.class));
        DataParser_EmergingStockEntrust_Impl _dataParserImpl19 = new DataParser_EmergingStockEntrust_Impl();
        TargetFinder_EmergingStockEntrust_Impl _targetFinderImpl19 = new TargetFinder_EmergingStockEntrust_Impl();
        ArrayList<KClass<? extends Object>> _dependencies19 = new ArrayList<KClass<? extends Object>>();
        ArrayList<String> _attributesName19 = new ArrayList<String>();
        _attributesName19.add("傳輸序號");
        _attributesName19.add("揭示時間");
        _attributesName19.add("標的");
        _attributesName19.add("第一買進價");
        _attributesName19.add("第一買進量");
        _attributesName19.add("第一賣出價");
        _attributesName19.add("第一賣出量");
        _attributesName19.add("第三買進價");
        _attributesName19.add("第三買進量");
        _attributesName19.add("第三賣出價");
        _attributesName19.add("第三賣出量");
        _attributesName19.add("第二買進價");
        _attributesName19.add("第二買進量");
        _attributesName19.add("第二賣出價");
        _attributesName19.add("第二賣出量");
        _attributesName19.add("第五買進價");
        _attributesName19.add("第五買進量");
        _attributesName19.add("第五賣出價");
        _attributesName19.add("第五賣出量");
        _attributesName19.add("第四買進價");
        _attributesName19.add("第四買進量");
        _attributesName19.add("第四賣出價");
        _attributesName19.add("第四賣出量");
        // Same 23 entrust names as StockEntrust, tied to "EmergingStockCommodity".
        _tmpConfigMap.put(_key19, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(EmergingStockEntrust.class), "EmergingStockEntrust", 1, "EmergingStockCommodity", _dataParserImpl19, _targetFinderImpl19, null, _attributesName19, _dependencies19));
        // EmergingStockPriceStatistics depends on EmergingStockCalculation and has the common six
        // statistics names.
        KClassInformationKey _key20 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(EmergingStockPriceStatistics.class));
        DataParser_EmergingStockPriceStatistics_Impl _dataParserImpl20 = new DataParser_EmergingStockPriceStatistics_Impl();
        TargetFinder_EmergingStockPriceStatistics_Impl _targetFinderImpl20 = new TargetFinder_EmergingStockPriceStatistics_Impl();
        ArrayList<KClass<? extends Object>> _dependencies20 = new ArrayList<KClass<? extends Object>>();
        _dependencies20.add(Reflection.getOrCreateKotlinClass(EmergingStockCalculation.class));
        ArrayList<String> _attributesName20 = new ArrayList<String>();
        _attributesName20.add("中立總量");
        _attributesName20.add("傳輸序號");
        _attributesName20.add("內盤總量");
        _attributesName20.add("即時成交價");
        _attributesName20.add("外盤總量");
        _attributesName20.add("標的");
        // Last emerging entry. The name string is "PriceStatistics<EmergingStockTick>".
        _tmpConfigMap.put(_key20, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(EmergingStockPriceStatistics.class), "PriceStatistics<EmergingStockTick>", 1, "EmergingStockCommodity", _dataParserImpl20, _targetFinderImpl20, null, _attributesName20, _dependencies20));
        // WarrantCommodity opens the warrant family. Its ten names match StockCommodity's list in
        // the same order, and its dependency list is empty.
        KClassInformationKey _key21 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(WarrantCommodity.class));
        DataParser_WarrantCommodity_Impl _dataParserImpl21 = new DataParser_WarrantCommodity_Impl();
        TargetFinder_WarrantCommodity_Impl _targetFinderImpl21 = new TargetFinder_WarrantCommodity_Impl();
        ArrayList<KClass<? extends Object>> _dependencies21 = new ArrayList<KClass<? extends Object>>();
        ArrayList<String> _attributesName21 = new ArrayList<String>();
        _attributesName21.add("參考價");
        _attributesName21.add("商品名稱");
        _attributesName21.add("市場別");
        _attributesName21.add("收盤時間");
        _attributesName21.add("標的");
        _attributesName21.add("漲停價");
        _attributesName21.add("產業別");
        _attributesName21.add("跌停價");
        _attributesName21.add("進階股票分類");
        _attributesName21.add("開盤時間");
        // The third argument is 1, not 2 as for StockCommodity. Each warrant entry from _key21
        // through _key25 passes "WarrantCommodity" fourth.
        _tmpConfigMap.put(_key21, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(WarrantCommodity.class), "WarrantCommodity", 1, "WarrantCommodity", _dataParserImpl21, _targetFinderImpl21, null, _attributesName21, _dependencies21));
        KClassInformationKey _key22 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(WarrantCalculation.class));
        DataParser_WarrantCalculation_Impl _dataParserImpl22 = new DataParser_WarrantCalculation_Impl();
        TargetFinder_WarrantCalculation_Impl _targetFinderImpl22 = new TargetFinder_WarrantCalculation_Impl();
        ArrayList<KClass<? extends Object>> _dependencies22 = new ArrayList<KClass<? extends Object>>();
        // The warrant calculation depends on its own class.
        _dependencies22.add(Reflection.getOrCreateKotlinClass(WarrantCalculation.class));
        ArrayList<String> _attributesName22 = new ArrayList<String>();
        // Same 23 names, in the same order, as the EmergingStockCalculation list.
        _attributesName22.add("交易時間");
        _attributesName22.add("今日大戶買賣超累計張數");
        _attributesName22.add("今日散戶買賣超累計張數");
        _attributesName22.add("傳輸序號");
        _attributesName22.add("內外盤旗標");
        _attributesName22.add("即時成交價");
        _attributesName22.add("即時成交量");
        _attributesName22.add("均價");
        _attributesName22.add("成交委買價");
        _attributesName22.add("成交委賣價");
        _attributesName22.add("最低價");
        _attributesName22.add("最高價");
        _attributesName22.add("標的");
        _attributesName22.add("漲跌");
        _attributesName22.add("漲跌幅");
        _attributesName22.add("累計成交量");
        _attributesName22.add("該分鐘大戶買張數");
        _attributesName22.add("該分鐘大戶買賣超張數");
        _attributesName22.add("該分鐘大戶賣張數");
        _attributesName22.add("該分鐘散戶買張數");
        _attributesName22.add("該分鐘散戶買賣超張數");
        _attributesName22.add("該分鐘散戶賣張數");
        _attributesName22.add("開盤價");
        // The name string is the plain class name, and the third argument is 1.
        _tmpConfigMap.put(_key22, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(WarrantCalculation.class), "WarrantCalculation", 1, "WarrantCommodity", _dataParserImpl22, _targetFinderImpl22, null, _attributesName22, _dependencies22));
        // WarrantCandlestick depends on WarrantCalculation and repeats the 11 stock candlestick
        // names.
        KClassInformationKey _key23 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(WarrantCandlestick.class));
        DataParser_WarrantCandlestick_Impl _dataParserImpl23 = new DataParser_WarrantCandlestick_Impl();
        TargetFinder_WarrantCandlestick_Impl _targetFinderImpl23 = new TargetFinder_WarrantCandlestick_Impl();
        ArrayList<KClass<? extends Object>> _dependencies23 = new ArrayList<KClass<? extends Object>>();
        _dependencies23.add(Reflection.getOrCreateKotlinClass(WarrantCalculation.class));
        ArrayList<String> _attributesName23 = new ArrayList<String>();
        _attributesName23.add("傳輸序號");
        _attributesName23.add("區間成交總量");
        _attributesName23.add("收盤價");
        _attributesName23.add("時間");
        _attributesName23.add("時間間隔");
        _attributesName23.add("最低價");
        _attributesName23.add("最高價");
        _attributesName23.add("標的");
        _attributesName23.add("索引");
        _attributesName23.add("累積成交總量");
        _attributesName23.add("開盤價");
        // "CandlestickChartTick<WarrantCommodity,WarrantTick>" has no space after the comma, like
        // the index and futures candlestick names. The stock, sporadic and emerging names include
        // one, so any code that matches on this text must use it exactly as written.
        _tmpConfigMap.put(_key23, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(WarrantCandlestick.class), "CandlestickChartTick<WarrantCommodity,WarrantTick>", 1, "WarrantCommodity", _dataParserImpl23, _targetFinderImpl23, null, _attributesName23, _dependencies23));
        // WarrantAveragePrice depends on WarrantCalculation and uses the common five average-price
        // names.
        KClassInformationKey _key24 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(WarrantAveragePrice.class));
        DataParser_WarrantAveragePrice_Impl _dataParserImpl24 = new DataParser_WarrantAveragePrice_Impl();
        TargetFinder_WarrantAveragePrice_Impl _targetFinderImpl24 = new TargetFinder_WarrantAveragePrice_Impl();
        ArrayList<KClass<? extends Object>> _dependencies24 = new ArrayList<KClass<? extends Object>>();
        _dependencies24.add(Reflection.getOrCreateKotlinClass(WarrantCalculation.class));
        ArrayList<String> _attributesName24 = new ArrayList<String>();
        _attributesName24.add("交易時間");
        _attributesName24.add("傳輸序號");
        _attributesName24.add("均價");
        _attributesName24.add("標的");
        _attributesName24.add("索引");
        // The name string is "TickAveragePrice<WarrantTick>".
        _tmpConfigMap.put(_key24, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(WarrantAveragePrice.class), "TickAveragePrice<WarrantTick>", 1, "WarrantCommodity", _dataParserImpl24, _targetFinderImpl24, null, _attributesName24, _dependencies24));
        // WarrantEntrust has an empty dependency list, like the other entrust entries.
        KClassInformationKey _key25 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(WarrantEntrust.class));
        DataParser_WarrantEntrust_Impl _dataParserImpl25 = new DataParser_WarrantEntrust_Impl();
        TargetFinder_WarrantEntrust_Impl _targetFinderImpl25 = new TargetFinder_WarrantEntrust_Impl();
        ArrayList<KClass<? extends Object>> _dependencies25 = new ArrayList<KClass<? extends Object>>();
        ArrayList<String> _attributesName25 = new ArrayList<String>();
        // 代號 appears only in this entrust list, placed before the common 23 names, which gives
        // this list 24 names.
        _attributesName25.add("代號");
        _attributesName25.add("傳輸序號");
        _attributesName25.add("揭示時間");
        _attributesName25.add("標的");
        _attributesName25.add("第一買進價");
        _attributesName25.add("第一買進量");
        _attributesName25.add("第一賣出價");
        _attributesName25.add("第一賣出量");
        _attributesName25.add("第三買進價");
        _attributesName25.add("第三買進量");
        _attributesName25.add("第三賣出價");
        _attributesName25.add("第三賣出量");
        _attributesName25.add("第二買進價");
        _attributesName25.add("第二買進量");
        _attributesName25.add("第二賣出價");
        _attributesName25.add("第二賣出量");
        _attributesName25.add("第五買進價");
        _attributesName25.add("第五買進量");
        _attributesName25.add("第五賣出價");
        _attributesName25.add("第五賣出量");
        _attributesName25.add("第四買進價");
        _attributesName25.add("第四買進量");
        _attributesName25.add("第四賣出價");
        _attributesName25.add("第四賣出量");
        // Last warrant entry. It passes "WarrantCommodity" fourth and 1 third.
        _tmpConfigMap.put(_key25, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(WarrantEntrust.class), "WarrantEntrust", 1, "WarrantCommodity", _dataParserImpl25, _targetFinderImpl25, null, _attributesName25, _dependencies25));
        // ChipsKStockPicking lists its own class as its only dependency.
        KClassInformationKey _key26 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(ChipsKStockPicking.class));
        DataParser_ChipsKStockPicking_Impl _dataParserImpl26 = new DataParser_ChipsKStockPicking_Impl();
        TargetFinder_ChipsKStockPicking_Impl _targetFinderImpl26 = new TargetFinder_ChipsKStockPicking_Impl();
        ArrayList<KClass<? extends Object>> _dependencies26 = new ArrayList<KClass<? extends Object>>();
        _dependencies26.add(Reflection.getOrCreateKotlinClass(ChipsKStockPicking.class));
        ArrayList<String> _attributesName26 = new ArrayList<String>();
        // Eight names, including 符合的即時條件 and 符合的盤後條件, which no other list here contains.
        _attributesName26.add("傳輸序號");
        _attributesName26.add("時間");
        _attributesName26.add("標的");
        _attributesName26.add("漲跌");
        _attributesName26.add("漲跌幅");
        _attributesName26.add("符合的即時條件");
        _attributesName26.add("符合的盤後條件");
        _attributesName26.add("股價");
        // Passes "StockCommodity" fourth, so it shares that string with the stock family, although
        // it sits in no stock-family dependency chain.
        _tmpConfigMap.put(_key26, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(ChipsKStockPicking.class), "ChipsKStockPicking", 1, "StockCommodity", _dataParserImpl26, _targetFinderImpl26, null, _attributesName26, _dependencies26));
        // RalneBexContributionPoint has an empty dependency list.
        KClassInformationKey _key27 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(RalneBexContributionPoint.class));
        DataParser_RalneBexContributionPoint_Impl _dataParserImpl27 = new DataParser_RalneBexContributionPoint_Impl();
        TargetFinder_RalneBexContributionPoint_Impl _targetFinderImpl27 = new TargetFinder_RalneBexContributionPoint_Impl();
        ArrayList<KClass<? extends Object>> _dependencies27 = new ArrayList<KClass<? extends Object>>();
        ArrayList<String> _attributesName27 = new ArrayList<String>();
        // Three names. There is no 標的 here; 股票代號 appears instead, as in TrendKSignal.
        _attributesName27.add("市值比重");
        _attributesName27.add("是否成立");
        _attributesName27.add("股票代號");
        // The fourth argument is null. Exactly six entries pass null there:
        // RalneBexContributionPoint, ISignal, DayTradeHomeMadeFlowWallSignal, TrendKSignal, Signal
        // and MarketDataCacheValidTime.
        _tmpConfigMap.put(_key27, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(RalneBexContributionPoint.class), "RalneBexContributionPoint", 1, null, _dataParserImpl27, _targetFinderImpl27, null, _attributesName27, _dependencies27));
        // IndexCommodity opens the index family and has an empty dependency list.
        KClassInformationKey _key28 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(IndexCommodity.class));
        DataParser_IndexCommodity_Impl _dataParserImpl28 = new DataParser_IndexCommodity_Impl();
        TargetFinder_IndexCommodity_Impl _targetFinderImpl28 = new TargetFinder_IndexCommodity_Impl();
        ArrayList<KClass<? extends Object>> _dependencies28 = new ArrayList<KClass<? extends Object>>();
        ArrayList<String> _attributesName28 = new ArrayList<String>();
        // Six names, starting with 交易日. Unlike the stock commodity lists, it has no 市場別, 漲停價, 跌停價,
        // 產業別 or 進階股票分類.
        _attributesName28.add("交易日");
        _attributesName28.add("參考價");
        _attributesName28.add("商品名稱");
        _attributesName28.add("收盤時間");
        _attributesName28.add("標的");
        _attributesName28.add("開盤時間");
        // Passes 2 third. Each index entry from _key28 through _key31 passes "IndexCommodity"
        // fourth.
        _tmpConfigMap.put(_key28, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(IndexCommodity.class), "IndexCommodity", 2, "IndexCommodity", _dataParserImpl28, _targetFinderImpl28, null, _attributesName28, _dependencies28));
        KClassInformationKey _key29 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(IndexCalculation.class));
        DataParser_IndexCalculation_Impl _dataParserImpl29 = new DataParser_IndexCalculation_Impl();
        TargetFinder_IndexCalculation_Impl _targetFinderImpl29 = new TargetFinder_IndexCalculation_Impl();
        ArrayList<KClass<? extends Object>> _dependencies29 = new ArrayList<KClass<? extends Object>>();
        // The index calculation depends on its own class.
        _dependencies29.add(Reflection.getOrCreateKotlinClass(IndexCalculation.class));
        ArrayList<String> _attributesName29 = new ArrayList<String>();
        // 20 names. Besides the price names, it counts 上漲家數, 下跌家數, 漲停家數 and 跌停家數. It records 成交金額
        // and 累計成交總額 rather than 累計成交量.
        _attributesName29.add("上漲家數");
        _attributesName29.add("下跌家數");
        _attributesName29.add("交易時間");
        _attributesName29.add("傳輸序號");
        _attributesName29.add("分均價");
        _attributesName29.add("即時成交價");
        _attributesName29.add("均價");
        _attributesName29.add("成交金額");
        _attributesName29.add("最低價");
        _attributesName29.add("最高價");
        _attributesName29.add("標的");
        _attributesName29.add("漲停家數");
        _attributesName29.add("漲跌");
        _attributesName29.add("漲跌幅");
        _attributesName29.add("索引");
        _attributesName29.add("累計成交總額");
        _attributesName29.add("跌停家數");
        _attributesName29.add("開盤價");
        _attributesName29.add("預估放量比");
        _attributesName29.add("預估量");
        // Passes 2 third, the only calculation entry besides StockCalculation that does not pass
        // 1.
        _tmpConfigMap.put(_key29, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(IndexCalculation.class), "IndexCalculation", 2, "IndexCommodity", _dataParserImpl29, _targetFinderImpl29, null, _attributesName29, _dependencies29));
        // IndexCandlestick leaves its dependency list empty rather than listing IndexCalculation.
        KClassInformationKey _key30 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(IndexCandlestick.class));
        DataParser_IndexCandlestick_Impl _dataParserImpl30 = new DataParser_IndexCandlestick_Impl();
        TargetFinder_IndexCandlestick_Impl _targetFinderImpl30 = new TargetFinder_IndexCandlestick_Impl();
        ArrayList<KClass<? extends Object>> _dependencies30 = new ArrayList<KClass<? extends Object>>();
        ArrayList<String> _attributesName30 = new ArrayList<String>();
        // 13 names. It uses 區間成交總額 and 累計成交總額 where the stock candlestick lists have 區間成交總量 and
        // 累積成交總量, and it adds 均價 and 漲跌幅.
        _attributesName30.add("傳輸序號");
        _attributesName30.add("區間成交總額");
        _attributesName30.add("均價");
        _attributesName30.add("收盤價");
        _attributesName30.add("時間");
        _attributesName30.add("時間間隔");
        _attributesName30.add("最低價");
        _attributesName30.add("最高價");
        _attributesName30.add("標的");
        _attributesName30.add("漲跌幅");
        _attributesName30.add("索引");
        _attributesName30.add("累計成交總額");
        _attributesName30.add("開盤價");
        // The only entry that passes 4 as the third argument. The name string has no space after
        // the comma.
        _tmpConfigMap.put(_key30, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(IndexCandlestick.class), "CandlestickChartTick<IndexCommodity,IndexTick>", 4, "IndexCommodity", _dataParserImpl30, _targetFinderImpl30, null, _attributesName30, _dependencies30));
        // MarketTick gets a data parser but no target finder object.
        KClassInformationKey _key31 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(MarketTick.class));
        DataParser_MarketTick_Impl _dataParserImpl31 = new DataParser_MarketTick_Impl();
        // Left empty, so MarketTick declares no dependency.
        ArrayList<KClass<? extends Object>> _dependencies31 = new ArrayList<KClass<? extends Object>>();
        ArrayList<String> _attributesName31 = new ArrayList<String>();
        // 20 names: trading time and sequence, then groups of 委託 counts (筆數, 張數, 平均張數) for buys,
        // sells and net totals, repeated with a 股票 prefix.
        _attributesName31.add("交易時間");
        _attributesName31.add("傳輸序號");
        _attributesName31.add("委託淨總買賣平均張數");
        _attributesName31.add("委託淨總買賣張數");
        _attributesName31.add("委託淨總買賣筆數");
        _attributesName31.add("委託買進平均張數");
        _attributesName31.add("委託買進張數");
        _attributesName31.add("委託買進筆數");
        _attributesName31.add("委託賣出平均張數");
        _attributesName31.add("委託賣出張數");
        _attributesName31.add("委託賣出筆數");
        _attributesName31.add("股票委託淨總買賣平均張數");
        _attributesName31.add("股票委託淨總買賣張數");
        _attributesName31.add("股票委託淨總買賣筆數");
        _attributesName31.add("股票委託買進平均張數");
        _attributesName31.add("股票委託買進張數");
        _attributesName31.add("股票委託買進筆數");
        _attributesName31.add("股票委託賣出平均張數");
        _attributesName31.add("股票委託賣出張數");
        _attributesName31.add("股票委託賣出筆數");
        // The only entry constructed with null in the target-finder position as well as in the
        // seventh position. It passes "IndexCommodity" fourth.
        _tmpConfigMap.put(_key31, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(MarketTick.class), "MarketTick", 1, "IndexCommodity", _dataParserImpl31, null, null, _attributesName31, _dependencies31));
        // ISignal lists its own class as its dependency.
        KClassInformationKey _key32 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(ISignal.class));
        DataParser_ISignal_Impl _dataParserImpl32 = new DataParser_ISignal_Impl();
        TargetFinder_ISignal_Impl _targetFinderImpl32 = new TargetFinder_ISignal_Impl();
        ArrayList<KClass<? extends Object>> _dependencies32 = new ArrayList<KClass<? extends Object>>();
        _dependencies32.add(Reflection.getOrCreateKotlinClass(ISignal.class));
        ArrayList<String> _attributesName32 = new ArrayList<String>();
        // Four names: 是否成立, 標的, 訊號時間 and 訊號頻道. DayTradeHomeMadeFlowWallSignal and Signal use the
        // same four.
        _attributesName32.add("是否成立");
        _attributesName32.add("標的");
        _attributesName32.add("訊號時間");
        _attributesName32.add("訊號頻道");
        // The name string is "ISignal", and the fourth argument is null. The Signal entry under
        // _key39 passes the same name string with a different key.
        _tmpConfigMap.put(_key32, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(ISignal.class), "ISignal", 1, null, _dataParserImpl32, _targetFinderImpl32, null, _attributesName32, _dependencies32));
        // DayTradeHomeMadeFlowWallSignal has an empty dependency list, whereas ISignal and
        // DayTradeFlowWallSignal list themselves.
        KClassInformationKey _key33 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(DayTradeHomeMadeFlowWallSignal.class));
        DataParser_DayTradeHomeMadeFlowWallSignal_Impl _dataParserImpl33 = new DataParser_DayTradeHomeMadeFlowWallSignal_Impl();
        TargetFinder_DayTradeHomeMadeFlowWallSignal_Impl _targetFinderImpl33 = new TargetFinder_DayTradeHomeMadeFlowWallSignal_Impl();
        ArrayList<KClass<? extends Object>> _dependencies33 = new ArrayList<KClass<? extends Object>>();
        ArrayList<String> _attributesName33 = new ArrayList<String>();
        _attributesName33.add("是否成立");
        _attributesName33.add("標的");
        _attributesName33.add("訊號時間");
        _attributesName33.add("訊號頻道");
        // The fourth argument is null, as for the other signal entries except
        // DayTradeFlowWallSignal.
        _tmpConfigMap.put(_key33, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(DayTradeHomeMadeFlowWallSignal.class), "DayTradeHomeMadeFlowWallSignal", 1, null, _dataParserImpl33, _targetFinderImpl33, null, _attributesName33, _dependencies33));
        KClassInformationKey _key34 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(DayTradeFlowWallSignal.class));
        DataParser_DayTradeFlowWallSignal_Impl _dataParserImpl34 = new DataParser_DayTradeFlowWallSignal_Impl();
        TargetFinder_DayTradeFlowWallSignal_Impl _targetFinderImpl34 = new TargetFinder_DayTradeFlowWallSignal_Impl();
        ArrayList<KClass<? extends Object>> _dependencies34 = new ArrayList<KClass<? extends Object>>();
        // DayTradeFlowWallSignal depends on its own class.
        _dependencies34.add(Reflection.getOrCreateKotlinClass(DayTradeFlowWallSignal.class));
        ArrayList<String> _attributesName34 = new ArrayList<String>();
        // 14 names: the four shared signal names plus price, limit and volume names such as 漲跌停,
        // 累計成交量, 流水號 and 累計成立次數.
        _attributesName34.add("即時成交價");
        _attributesName34.add("是否成立");
        _attributesName34.add("最低價");
        _attributesName34.add("最高價");
        _attributesName34.add("標的");
        _attributesName34.add("流水號");
        _attributesName34.add("漲跌");
        _attributesName34.add("漲跌停");
        _attributesName34.add("漲跌幅");
        _attributesName34.add("累計成交量");
        _attributesName34.add("累計成立次數");
        _attributesName34.add("訊號時間");
        _attributesName34.add("訊號頻道");
        _attributesName34.add("開盤價");
        // Passes "StockCommodity" fourth, unlike the other signal entries, which pass null.
        _tmpConfigMap.put(_key34, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(DayTradeFlowWallSignal.class), "DayTradeFlowWallSignal", 1, "StockCommodity", _dataParserImpl34, _targetFinderImpl34, null, _attributesName34, _dependencies34));
        KClassInformationKey _key35 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(TrendKSignal.class));
        DataParser_TrendKSignal_Impl _dataParserImpl35 = new DataParser_TrendKSignal_Impl();
        TargetFinder_TrendKSignal_Impl _targetFinderImpl35 = new TargetFinder_TrendKSignal_Impl();
        ArrayList<KClass<? extends Object>> _dependencies35 = new ArrayList<KClass<? extends Object>>();
        // TrendKSignal depends on its own class.
        _dependencies35.add(Reflection.getOrCreateKotlinClass(TrendKSignal.class));
        ArrayList<String> _attributesName35 = new ArrayList<String>();
        // Two names, 股票代號 and 訊號時間. This is the shortest list except for
        // RalneBexContributionPoint's and MarketDataCacheValidTime's, which have three each.
        _attributesName35.add("股票代號");
        _attributesName35.add("訊號時間");
        // The fourth argument is null, and the third is 1.
        _tmpConfigMap.put(_key35, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(TrendKSignal.class), "TrendKSignal", 1, null, _dataParserImpl35, _targetFinderImpl35, null, _attributesName35, _dependencies35));
        // FuturesCommodity opens the futures family and has an empty dependency list.
        KClassInformationKey _key36 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(FuturesCommodity.class));
        DataParser_FuturesCommodity_Impl _dataParserImpl36 = new DataParser_FuturesCommodity_Impl();
        TargetFinder_FuturesCommodity_Impl _targetFinderImpl36 = new TargetFinder_FuturesCommodity_Impl();
        ArrayList<KClass<? extends Object>> _dependencies36 = new ArrayList<KClass<? extends Object>>();
        ArrayList<String> _attributesName36 = new ArrayList<String>();
        // Ten names. It adds 交易單位, 交易日 and 商品類別 to the commodity set, and omits 漲停價, 跌停價 and 產業別.
        _attributesName36.add("交易單位");
        _attributesName36.add("交易日");
        _attributesName36.add("參考價");
        _attributesName36.add("商品名稱");
        _attributesName36.add("商品類別");
        _attributesName36.add("市場別");
        _attributesName36.add("收盤時間");
        _attributesName36.add("標的");
        _attributesName36.add("進階股票分類");
        _attributesName36.add("開盤時間");
        // The third argument is 1. Each futures entry from _key36 through _key38 passes
        // "FuturesCommodity" fourth.
        _tmpConfigMap.put(_key36, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(FuturesCommodity.class), "FuturesCommodity", 1, "FuturesCommodity", _dataParserImpl36, _targetFinderImpl36, null, _attributesName36, _dependencies36));
        KClassInformationKey _key37 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(FuturesCalculation.class));
        DataParser_FuturesCalculation_Impl _dataParserImpl37 = new DataParser_FuturesCalculation_Impl();
        TargetFinder_FuturesCalculation_Impl _targetFinderImpl37 = new TargetFinder_FuturesCalculation_Impl();
        ArrayList<KClass<? extends Object>> _dependencies37 = new ArrayList<KClass<? extends Object>>();
        // The futures calculation depends on its own class.
        _dependencies37.add(Reflection.getOrCreateKotlinClass(FuturesCalculation.class));
        ArrayList<String> _attributesName37 = new ArrayList<String>();
        // 16 names. It carries both amount names (成交金額, 累計成交總額) and volume names (即時成交量, 累計成交量),
        // plus 分均價 as in IndexCalculation.
        _attributesName37.add("交易時間");
        _attributesName37.add("傳輸序號");
        _attributesName37.add("分均價");
        _attributesName37.add("即時成交價");
        _attributesName37.add("即時成交量");
        _attributesName37.add("均價");
        _attributesName37.add("成交金額");
        _attributesName37.add("最低價");
        _attributesName37.add("最高價");
        _attributesName37.add("標的");
        _attributesName37.add("漲跌");
        _attributesName37.add("漲跌幅");
        _attributesName37.add("索引");
        _attributesName37.add("累計成交總額");
        _attributesName37.add("累計成交量");
        _attributesName37.add("開盤價");
        // The name string is the plain class name, and the third argument is 1.
        _tmpConfigMap.put(_key37, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(FuturesCalculation.class), "FuturesCalculation", 1, "FuturesCommodity", _dataParserImpl37, _targetFinderImpl37, null, _attributesName37, _dependencies37));
        KClassInformationKey _key38 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(FuturesCandlestick.class));
        DataParser_FuturesCandlestick_Impl _dataParserImpl38 = new DataParser_FuturesCandlestick_Impl();
        TargetFinder_FuturesCandlestick_Impl _targetFinderImpl38 = new TargetFinder_FuturesCandlestick_Impl();
        // FuturesCandlestick leaves its dependency list empty, as IndexCandlestick does.
        ArrayList<KClass<? extends Object>> _dependencies38 = new ArrayList<KClass<? extends Object>>();
        ArrayList<String> _attributesName38 = new ArrayList<String>();
        // 15 names. This is the only candlestick list with both the 總量 and 總額 forms (區間成交總量,
        // 區間成交總額, 累積成交總量, 累計成交總額).
        _attributesName38.add("傳輸序號");
        _attributesName38.add("區間成交總量");
        _attributesName38.add("區間成交總額");
        _attributesName38.add("均價");
        _attributesName38.add("收盤價");
        _attributesName38.add("時間");
        _attributesName38.add("時間間隔");
        _attributesName38.add("最低價");
        _attributesName38.add("最高價");
        _attributesName38.add("標的");
        _attributesName38.add("漲跌幅");
        _attributesName38.add("索引");
        _attributesName38.add("累積成交總量");
        _attributesName38.add("累計成交總額");
        _attributesName38.add("開盤價");
        // The name string has no space after the comma, and the third argument is 1.
        _tmpConfigMap.put(_key38, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(FuturesCandlestick.class), "CandlestickChartTick<FuturesCommodity,FuturesTick>", 1, "FuturesCommodity", _dataParserImpl38, _targetFinderImpl38, null, _attributesName38, _dependencies38));
        // Signal's key is a different class from ISignal's, so both entries stay in the map side
        // by side.
        KClassInformationKey _key39 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(Signal.class));
        // The parser and finder here are SignalDataParserImpl and SignalTargetFinderImpl rather
        // than DataParser_ and TargetFinder_ types, as are those of the next entry.
        SignalDataParserImpl _dataParserImpl39 = new SignalDataParserImpl();
        SignalTargetFinderImpl _targetFinderImpl39 = new SignalTargetFinderImpl();
        // The attribute list is built before the dependency list in this entry and the next. The
        // order has no effect, because both lists are complete before the put.
        ArrayList<String> _attributesName39 = new ArrayList<String>();
        _attributesName39.add("是否成立");
        _attributesName39.add("標的");
        _attributesName39.add("訊號時間");
        _attributesName39.add("訊號頻道");
        ArrayList<KClass<? extends Object>> _dependencies39 = new ArrayList<KClass<? extends Object>>();
        // Uses the name string "ISignal" and the same four attribute names as the ISignal entry. A
        // lookup with Signal's key returns this config, and the one carrying SignalDataParserImpl.
        _tmpConfigMap.put(_key39, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(Signal.class), "ISignal", 1, null, _dataParserImpl39, _targetFinderImpl39, null, _attributesName39, _dependencies39));
        // MarketDataCacheValidTime is the last built-in entry. Like Signal, it uses parser and
        // finder types from the same package as AdditionalInformationConfig.
        KClassInformationKey _key40 = new KClassInformationKey(Reflection.getOrCreateKotlinClass(MarketDataCacheValidTime.class));
        MarketDataCacheValidTimeDataParserImpl _dataParserImpl40 = new MarketDataCacheValidTimeDataParserImpl();
        MarketDataCacheValidTimeTargetFinderImpl _targetFinderImpl40 = new MarketDataCacheValidTimeTargetFinderImpl();
        ArrayList<String> _attributesName40 = new ArrayList<String>();
        // Three names: 到期時間, 商品類型 and 開始時間.
        _attributesName40.add("到期時間");
        _attributesName40.add("商品類型");
        _attributesName40.add("開始時間");
        ArrayList<KClass<? extends Object>> _dependencies40 = new ArrayList<KClass<? extends Object>>();
        // The fourth argument is null, the dependency list is empty and the third argument is 1.
        // After this put the local map holds 41 entries, each keyed by a different class.
        _tmpConfigMap.put(_key40, new AdditionalInformationConfig(Reflection.getOrCreateKotlinClass(MarketDataCacheValidTime.class), "MarketDataCacheValidTime", 1, null, _dataParserImpl40, _targetFinderImpl40, null, _attributesName40, _dependencies40));
        // Publishing the finished map through the volatile field makes every earlier put visible
        // to threads that later read the field without the lock.
        _configMap = _tmpConfigMap;
      }
      // Returns the field whether this thread just built the map or found it already built by
      // another thread.
      return _configMap;
    }
  }

  /**
   * Returns a snapshot of every registered config, the 41 built-in ones plus any added through
   * registerConfig or registerConfigs.
   */
  @Override
  public List<AdditionalInformationConfig> getAllConfigs() {
    // Copies the values into a new ArrayList, so a caller modifying the list leaves the map
    // unchanged, and later registrations do not appear in it. The order follows ConcurrentHashMap
    // iteration, not the order of the puts above. A registration running during the copy may or
    // may not be included. On a fresh helper the list has 41 elements.
    return new ArrayList<AdditionalInformationConfig>(getConfigMap().values());
  }

  /**
   * Adds or replaces configs in bulk. An entry whose key equals a built-in key replaces that
   * built-in config for every later lookup on this helper.
   */
  @Override
  public void registerConfigs(final Map<InformationKey, AdditionalInformationConfig> configMap) {
    // Calling getConfigMap first forces the built-in load, so these entries go on top of it and
    // are never lost to it. ConcurrentHashMap rejects nulls: a null map, key or value throws
    // NullPointerException. Entries copied before the null one stay in the map.
    getConfigMap().putAll(configMap);
  }

  /**
   * Adds or replaces a single config. A later call with an equal key replaces the earlier config,
   * including a built-in one.
   */
  @Override
  public void registerConfig(final InformationKey key, final AdditionalInformationConfig config) {
    // Like registerConfigs, this loads the built-ins first and throws NullPointerException for a
    // null key or config, because ConcurrentHashMap allows neither.
    getConfigMap().put(key,config);
  }

  /**
   * Never returns null: a missing entry becomes an IllegalArgumentException instead of a null
   * result.
   */
  @NotNull
  @Override
  public AdditionalInformationConfig getConfigByKey(final InformationKey key) throws
      IllegalArgumentException {
    // ConcurrentHashMap.get throws NullPointerException for a null key, so a null key fails here
    // with that exception, not with IllegalArgumentException.
    AdditionalInformationConfig config = getConfigMap().get(key);
    // A null result can only mean the key is absent, because the map cannot store null values.
    if (config == null) {
      // For a key of class type, the message names the class. For example, an unregistered
      // KClassInformationKey for a class Foo produces "The key is
      // KClassInformationKey(typeKClass=Foo), you must add config ...".
      if (key instanceof KClassInformationKey) {
        // %1$s is filled with KClass.getSimpleName(), which is nullable in Kotlin, so an anonymous
        // or local class shows up as "null" in the message.
        throw new IllegalArgumentException(String.format("The key is KClassInformationKey(typeKClass=%1$s), you must add config with the method addConfig of Builder, the method registerConfig of AdditionalInformationConfigHelper, or add Information class to @Helper's informationClasses", ((KClassInformationKey) key).getTypeKClass().getSimpleName()));
      }
      // Any other key type is described through its own toString, and this message suggests only
      // the two registration calls.
      throw new IllegalArgumentException(String.format("The key is %1$s, you must add config with the method addConfig of Builder or the method registerConfig of AdditionalInformationConfigHelper", key.toString()));
    }
    // The config found here is the same instance held in the map, not a copy.
    return config;
  }
}
