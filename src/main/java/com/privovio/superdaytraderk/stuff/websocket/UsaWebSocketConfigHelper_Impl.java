/*
 * Keeps one registry, shared between threads, that maps each InformationKey to an
 * AdditionalInformationConfig. The registry is built lazily and starts with entries for US stock,
 * international index and international futures information types, plus the Signal and
 * MarketDataCacheValidTime types. Every public method reaches the map through getConfigMap, which
 * builds it once under a lock and afterwards returns the same instance. Because of that, entries
 * added by registerConfig and registerConfigs stay in place, and later lookups and getAllConfigs
 * calls see them. getConfigByKey either returns a stored config or throws IllegalArgumentException
 * with a message chosen by the key's type. No call order is needed: whichever method runs first
 * triggers the build.
 */
package com.privovio.superdaytraderk.stuff.websocket;

import com.privovio.data_additionalinformation.data.AdditionalInformationConfig;
import com.privovio.data_additionalinformation.model.CommodityValidTimeTargetFinderImpl;
import com.privovio.data_additionalinformation.model.MarketDataCacheValidTimeDataParserImpl;
import com.privovio.data_additionalinformation.model.MarketDataCacheValidTimeTargetFinderImpl;
import com.privovio.data_additionalinformation.model.SignalDataParserImpl;
import com.privovio.data_additionalinformation.model.SignalTargetFinderImpl;
import com.privovio.domain_additionalinformation.data.InformationKey;
import com.privovio.domain_additionalinformation.data.KClassInformationKey;
import com.privovio.domain_additionalinformation.data.MarketDataCacheValidTime;
import com.privovio.domain_additionalinformation.data.Signal;
import com.privovio.publicfeature.additionalinformation.internationalfuturescalculation.DataParser_InternationalFuturesCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.internationalfuturescalculation.InternationalFuturesCalculation;
import com.privovio.publicfeature.additionalinformation.internationalfuturescalculation.TargetFinder_InternationalFuturesCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.internationalfuturescandlestick.DataParser_InternationalFuturesCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.internationalfuturescandlestick.InternationalFuturesCandlestick;
import com.privovio.publicfeature.additionalinformation.internationalfuturescandlestick.TargetFinder_InternationalFuturesCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.internationalfuturescommodity.CommodityValidTimeDataParserImpl_InternationalFuturesCommodityValidTime_Impl;
import com.privovio.publicfeature.additionalinformation.internationalfuturescommodity.DataParser_InternationalFuturesCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.internationalfuturescommodity.InternationalFuturesCommodity;
import com.privovio.publicfeature.additionalinformation.internationalfuturescommodity.InternationalFuturesCommodityValidTime;
import com.privovio.publicfeature.additionalinformation.internationalfuturescommodity.TargetFinder_InternationalFuturesCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.internationalfuturescorrectiondayk.DataParser_InternationalFuturesCorrectionDayK_Impl;
import com.privovio.publicfeature.additionalinformation.internationalfuturescorrectiondayk.InternationalFuturesCorrectionDayK;
import com.privovio.publicfeature.additionalinformation.internationalfuturessettlementprice.DataParser_InternationalFuturesSettlementPrice_Impl;
import com.privovio.publicfeature.additionalinformation.internationalfuturessettlementprice.InternationalFuturesSettlementPrice;
import com.privovio.publicfeature.additionalinformation.internationalfuturessettlementprice.TargetFinder_InternationalFuturesSettlementPrice_Impl;
import com.privovio.publicfeature.additionalinformation.internationalindexcalculation.DataParser_InternationalIndexCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.internationalindexcalculation.InternationalIndexCalculation;
import com.privovio.publicfeature.additionalinformation.internationalindexcalculation.TargetFinder_InternationalIndexCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.internationalindexcandlestick.DataParser_InternationalIndexCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.internationalindexcandlestick.InternationalIndexCandlestick;
import com.privovio.publicfeature.additionalinformation.internationalindexcandlestick.TargetFinder_InternationalIndexCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.internationalindexcommodity.CommodityValidTimeDataParserImpl_InternationalIndexCommodityValidTime_Impl;
import com.privovio.publicfeature.additionalinformation.internationalindexcommodity.DataParser_InternationalIndexCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.internationalindexcommodity.InternationalIndexCommodity;
import com.privovio.publicfeature.additionalinformation.internationalindexcommodity.InternationalIndexCommodityValidTime;
import com.privovio.publicfeature.additionalinformation.internationalindexcommodity.TargetFinder_InternationalIndexCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.internationalindexcorrectiondayk.DataParser_InternationalIndexCorrectionDayK_Impl;
import com.privovio.publicfeature.additionalinformation.internationalindexcorrectiondayk.InternationalIndexCorrectionDayK;
import com.privovio.publicfeature.additionalinformation.internationalindexsettlementprice.DataParser_InternationalIndexSettlementPrice_Impl;
import com.privovio.publicfeature.additionalinformation.internationalindexsettlementprice.InternationalIndexSettlementPrice;
import com.privovio.publicfeature.additionalinformation.internationalindexsettlementprice.TargetFinder_InternationalIndexSettlementPrice_Impl;
import com.privovio.publicfeature.additionalinformation.usastockcalculation.DataParser_UsaStockCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.usastockcalculation.TargetFinder_UsaStockCalculation_Impl;
import com.privovio.publicfeature.additionalinformation.usastockcalculation.UsaStockCalculation;
import com.privovio.publicfeature.additionalinformation.usastockcandlestick.DataParser_UsaStockCandlestick_Impl;
import com.privovio.publicfeature.additionalinformation.usastockcandlestick.UsaStockCandlestick;
import com.privovio.publicfeature.additionalinformation.usastockcommodity.CommodityValidTimeDataParserImpl_UsaStockCommodityValidTime_Impl;
import com.privovio.publicfeature.additionalinformation.usastockcommodity.DataParser_UsaStockCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.usastockcommodity.TargetFinder_UsaStockCommodity_Impl;
import com.privovio.publicfeature.additionalinformation.usastockcommodity.UsaStockCommodity;
import com.privovio.publicfeature.additionalinformation.usastockcommodity.UsaStockCommodityValidTime;
import com.privovio.publicfeature.additionalinformation.usastockcorrectiondayk.DataParser_UsaStockCorrectionDayK_Impl;
import com.privovio.publicfeature.additionalinformation.usastockcorrectiondayk.UsaStockCorrectionDayK;
import com.privovio.publicfeature.additionalinformation.usastocktick.DataParser_UsaStockTick_Impl;
import com.privovio.publicfeature.additionalinformation.usastocktick.TargetFinder_UsaStockTick_Impl;
import com.privovio.publicfeature.additionalinformation.usastocktick.UsaStockTick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.JvmClassMappingKt;

/**
 * Each seeded entry passes a raw ArrayList of dependency classes into the config constructor. That
 * would otherwise raise unchecked-conversion warnings, so the annotation silences them for the
 * whole class.
 */
@SuppressWarnings("unchecked")
public final class UsaWebSocketConfigHelper_Impl extends UsaWebSocketConfigHelper {
  /**
   * Null until the first getConfigMap call, and assigned only once after that, inside the locked
   * null check. It is volatile so that a thread reading a non-null reference without the lock also
   * sees every entry put into the map before the reference was published.
   */
  private volatile ConcurrentHashMap<InformationKey, AdditionalInformationConfig> _configMap;

  /**
   * Returns the single shared map, building it on first use. The returned reference never changes
   * afterwards, so mutations made through it by the register methods are visible to every later
   * call.
   */
  private ConcurrentHashMap<InformationKey, AdditionalInformationConfig> getConfigMap() {
    // Lazily build the config map with double-checked locking.
    if (_configMap != null) {
      // Fast path: once the map exists it is returned without taking the lock, so concurrent
      // lookups do not wait on each other.
      return _configMap;
    } else {
      // Locks on this helper instance, so any other code that synchronises on the same object
      // blocks while the map is being built.
      synchronized(this) {
        // Second check inside the lock. Two threads may both have seen null above. Without this
        // check the later thread would build a second map and replace the first, dropping any
        // configs already registered into it.
        if(_configMap == null) {
          // Entries go into a local map first. The field is assigned only after all twenty put
          // calls below, so no reader can observe a half-filled registry.
          ConcurrentHashMap<InformationKey, AdditionalInformationConfig> _tmp  = new ConcurrentHashMap<>();
          
          {
            ;
            // Every block follows one pattern: a key built from the Kotlin class of an information
            // type, a data parser, an optional target finder, field-name strings, and dependency
            // classes. These are passed to the config constructor together with the same KClass, a
            // type-name string, an int and a grouping string. The null in the seventh argument
            // slot is passed by every block. Here the dependency list stays empty, as it does for
            // every commodity and valid-time entry.
            KClassInformationKey key = new KClassInformationKey(JvmClassMappingKt.getKotlinClass(UsaStockCommodity.class));
            DataParser_UsaStockCommodity_Impl dataParser = new DataParser_UsaStockCommodity_Impl();
            TargetFinder_UsaStockCommodity_Impl targetFinder = new TargetFinder_UsaStockCommodity_Impl();
            ArrayList dependencies = new ArrayList<>();
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("參考價");
            fieldNames.add("商品名稱");
            fieldNames.add("收盤時間");
            fieldNames.add("標的");
            fieldNames.add("開盤時間");
            // All USA entries, including the USA valid-time entry further down, pass
            // USAStockCommodity as the grouping string.
            _tmp.put(key, new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(UsaStockCommodity.class), "USAStockCommodity", 1, "USAStockCommodity",dataParser,targetFinder,null,fieldNames,dependencies));
          }
          {
            ;
            // This is the only USA entry with no target finder apart from the correction entry;
            // null is passed in that slot. It is also the only entry in the whole map whose int
            // argument is 3. Its dependency list names UsaStockCalculation rather than the
            // candlestick class itself.
            KClassInformationKey key = new KClassInformationKey(JvmClassMappingKt.getKotlinClass(UsaStockCandlestick.class));
            DataParser_UsaStockCandlestick_Impl dataParser = new DataParser_UsaStockCandlestick_Impl();
            ArrayList dependencies = new ArrayList<>();
            // The dependency is a plain class reference, not a config lookup, so it does not
            // matter that UsaStockCalculation is registered in the next block.
            dependencies.add(JvmClassMappingKt.getKotlinClass(UsaStockCalculation.class));
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("傳輸序號");
            fieldNames.add("區間成交總量");
            fieldNames.add("收盤價");
            fieldNames.add("時間");
            fieldNames.add("標的");
            fieldNames.add("索引");
            _tmp.put(key, new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(UsaStockCandlestick.class), "CandlestickChartTick<USAStockCommodity,USAStockTick>", 3, "USAStockCommodity",dataParser,null,null,fieldNames,dependencies));
          }
          {
            ;
            // The dependency list holds the entry's own class, the same shape used by every
            // calculation, settlement-price and correction entry. The int argument is 2 here; all
            // entries except this one and the USA candlestick pass 1.
            KClassInformationKey key = new KClassInformationKey(JvmClassMappingKt.getKotlinClass(UsaStockCalculation.class));
            DataParser_UsaStockCalculation_Impl dataParser = new DataParser_UsaStockCalculation_Impl();
            TargetFinder_UsaStockCalculation_Impl targetFinder = new TargetFinder_UsaStockCalculation_Impl();
            ArrayList dependencies = new ArrayList<>();
            dependencies.add(JvmClassMappingKt.getKotlinClass(UsaStockCalculation.class));
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("交易時間");
            fieldNames.add("傳輸序號");
            fieldNames.add("即時成交價");
            fieldNames.add("即時成交量");
            fieldNames.add("國碼");
            fieldNames.add("國際版標的");
            fieldNames.add("成交金額");
            fieldNames.add("最低價");
            fieldNames.add("最高價");
            fieldNames.add("標的");
            fieldNames.add("漲跌");
            fieldNames.add("漲跌幅");
            fieldNames.add("索引");
            fieldNames.add("累計成交量");
            fieldNames.add("開盤價");
            // Fifteen field names, more than any other entry. Compared with the other calculation
            // entries, the extra names are the two inserted after the traded-volume fields and the
            // high, low and open price fields.
            _tmp.put(key, new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(UsaStockCalculation.class), "USAStockCalculation", 2, "USAStockCommodity",dataParser,targetFinder,null,fieldNames,dependencies));
          }
          {
            ;
            // The tick entry depends on UsaStockCalculation rather than on its own class, the same
            // dependency the USA candlestick declares. Its type-name string is StockTick, which,
            // unlike the other USA entries, carries no USA prefix.
            KClassInformationKey key = new KClassInformationKey(JvmClassMappingKt.getKotlinClass(UsaStockTick.class));
            DataParser_UsaStockTick_Impl dataParser = new DataParser_UsaStockTick_Impl();
            TargetFinder_UsaStockTick_Impl targetFinder = new TargetFinder_UsaStockTick_Impl();
            ArrayList dependencies = new ArrayList<>();
            dependencies.add(JvmClassMappingKt.getKotlinClass(UsaStockCalculation.class));
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("交易時間");
            fieldNames.add("傳輸序號");
            fieldNames.add("即時成交價");
            fieldNames.add("即時成交量");
            fieldNames.add("標的");
            fieldNames.add("漲跌");
            fieldNames.add("漲跌幅");
            fieldNames.add("累計成交量");
            // The int argument here is 1, while the calculation it depends on passes 2.
            _tmp.put(key, new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(UsaStockTick.class), "StockTick", 1, "USAStockCommodity",dataParser,targetFinder,null,fieldNames,dependencies));
          }
          {
            ;
            // Correction entries build no target finder. This one lists seven field names, one
            // more than the index and futures correction entries, because of the extra time field
            // before the low price.
            KClassInformationKey key = new KClassInformationKey(JvmClassMappingKt.getKotlinClass(UsaStockCorrectionDayK.class));
            DataParser_UsaStockCorrectionDayK_Impl dataParser = new DataParser_UsaStockCorrectionDayK_Impl();
            ArrayList dependencies = new ArrayList<>();
            dependencies.add(JvmClassMappingKt.getKotlinClass(UsaStockCorrectionDayK.class));
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("上一筆成交價");
            fieldNames.add("傳輸序號");
            fieldNames.add("商品代號");
            fieldNames.add("更新時間");
            fieldNames.add("最低價");
            fieldNames.add("最高價");
            fieldNames.add("開盤價");
            _tmp.put(key, new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(UsaStockCorrectionDayK.class), "CorrectionDayK<USAStockCommodity>", 1, "USAStockCommodity",dataParser,null,null,fieldNames,dependencies));
          }
          {
            ;
            // Starts the international index group. Every entry in this group passes
            // InternationalIndexCommodity as the grouping string, the same way the USA group used
            // USAStockCommodity. This commodity entry keeps only three field names and no
            // dependencies.
            KClassInformationKey key = new KClassInformationKey(JvmClassMappingKt.getKotlinClass(InternationalIndexCommodity.class));
            DataParser_InternationalIndexCommodity_Impl dataParser = new DataParser_InternationalIndexCommodity_Impl();
            TargetFinder_InternationalIndexCommodity_Impl targetFinder = new TargetFinder_InternationalIndexCommodity_Impl();
            ArrayList dependencies = new ArrayList<>();
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("收盤時間");
            fieldNames.add("標的");
            fieldNames.add("開盤時間");
            _tmp.put(key, new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(InternationalIndexCommodity.class), "InternationalIndexCommodity", 1, "InternationalIndexCommodity",dataParser,targetFinder,null,fieldNames,dependencies));
          }
          {
            ;
            // Settlement-price entry: it has both a parser and a target finder and depends on
            // itself. The futures group repeats this exact shape with its own classes.
            KClassInformationKey key = new KClassInformationKey(JvmClassMappingKt.getKotlinClass(InternationalIndexSettlementPrice.class));
            DataParser_InternationalIndexSettlementPrice_Impl dataParser = new DataParser_InternationalIndexSettlementPrice_Impl();
            TargetFinder_InternationalIndexSettlementPrice_Impl targetFinder = new TargetFinder_InternationalIndexSettlementPrice_Impl();
            ArrayList dependencies = new ArrayList<>();
            dependencies.add(JvmClassMappingKt.getKotlinClass(InternationalIndexSettlementPrice.class));
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("傳輸序號");
            fieldNames.add("參考價");
            fieldNames.add("標的");
            _tmp.put(key, new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(InternationalIndexSettlementPrice.class), "CommoditySettlementPrice<InternationalIndexCommodity>", 1, "InternationalIndexCommodity",dataParser,targetFinder,null,fieldNames,dependencies));
          }
          {
            ;
            // Same self-dependency as the USA calculation, but it passes 1 as the int argument and
            // lists ten field names.
            KClassInformationKey key = new KClassInformationKey(JvmClassMappingKt.getKotlinClass(InternationalIndexCalculation.class));
            DataParser_InternationalIndexCalculation_Impl dataParser = new DataParser_InternationalIndexCalculation_Impl();
            TargetFinder_InternationalIndexCalculation_Impl targetFinder = new TargetFinder_InternationalIndexCalculation_Impl();
            ArrayList dependencies = new ArrayList<>();
            dependencies.add(JvmClassMappingKt.getKotlinClass(InternationalIndexCalculation.class));
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("交易時間");
            fieldNames.add("傳輸序號");
            fieldNames.add("即時成交價");
            fieldNames.add("即時成交量");
            fieldNames.add("成交金額");
            fieldNames.add("標的");
            fieldNames.add("漲跌");
            fieldNames.add("漲跌幅");
            fieldNames.add("索引");
            fieldNames.add("累計成交量");
            _tmp.put(key, new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(InternationalIndexCalculation.class), "InternationalIndexCalculation", 1, "InternationalIndexCommodity",dataParser,targetFinder,null,fieldNames,dependencies));
          }
          {
            ;
            // Unlike the USA candlestick, this entry has its own target finder and passes 1 as the
            // int argument. Like it, the entry depends on the calculation class of its group
            // rather than on itself. The type-name string names InternationalIndexTick as the
            // second type parameter.
            KClassInformationKey key = new KClassInformationKey(JvmClassMappingKt.getKotlinClass(InternationalIndexCandlestick.class));
            DataParser_InternationalIndexCandlestick_Impl dataParser = new DataParser_InternationalIndexCandlestick_Impl();
            TargetFinder_InternationalIndexCandlestick_Impl targetFinder = new TargetFinder_InternationalIndexCandlestick_Impl();
            ArrayList dependencies = new ArrayList<>();
            dependencies.add(JvmClassMappingKt.getKotlinClass(InternationalIndexCalculation.class));
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("傳輸序號");
            fieldNames.add("區間成交總量");
            fieldNames.add("區間成交總額");
            fieldNames.add("收盤價");
            fieldNames.add("時間");
            fieldNames.add("時間間隔");
            fieldNames.add("最低價");
            fieldNames.add("最高價");
            fieldNames.add("標的");
            fieldNames.add("漲跌幅");
            fieldNames.add("索引");
            fieldNames.add("累積成交總量");
            fieldNames.add("累計成交總額");
            fieldNames.add("開盤價");
            _tmp.put(key, new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(InternationalIndexCandlestick.class), "CandlestickChartTick<InternationalIndexCommodity,InternationalIndexTick>", 1, "InternationalIndexCommodity",dataParser,targetFinder,null,fieldNames,dependencies));
          }
          {
            ;
            // No target finder and a self-dependency, matching the other two correction entries.
            // The six field names drop the update-time field that the USA correction entry has.
            KClassInformationKey key = new KClassInformationKey(JvmClassMappingKt.getKotlinClass(InternationalIndexCorrectionDayK.class));
            DataParser_InternationalIndexCorrectionDayK_Impl dataParser = new DataParser_InternationalIndexCorrectionDayK_Impl();
            ArrayList dependencies = new ArrayList<>();
            dependencies.add(JvmClassMappingKt.getKotlinClass(InternationalIndexCorrectionDayK.class));
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("上一筆成交價");
            fieldNames.add("傳輸序號");
            fieldNames.add("商品代號");
            fieldNames.add("最低價");
            fieldNames.add("最高價");
            fieldNames.add("開盤價");
            _tmp.put(key, new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(InternationalIndexCorrectionDayK.class), "CorrectionDayK<InternationalIndexCommodity>", 1, "InternationalIndexCommodity",dataParser,null,null,fieldNames,dependencies));
          }
          {
            ;
            // Starts the futures group, built in the same shape as the index group, with
            // InternationalFuturesCommodity as the grouping string. The one difference is that the
            // candlestick is registered before the calculation. Registration order has no effect
            // on lookups, since everything is keyed in a hash map.
            KClassInformationKey key = new KClassInformationKey(JvmClassMappingKt.getKotlinClass(InternationalFuturesCommodity.class));
            DataParser_InternationalFuturesCommodity_Impl dataParser = new DataParser_InternationalFuturesCommodity_Impl();
            TargetFinder_InternationalFuturesCommodity_Impl targetFinder = new TargetFinder_InternationalFuturesCommodity_Impl();
            ArrayList dependencies = new ArrayList<>();
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("收盤時間");
            fieldNames.add("標的");
            fieldNames.add("開盤時間");
            _tmp.put(key, new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(InternationalFuturesCommodity.class), "InternationalFuturesCommodity", 1, "InternationalFuturesCommodity",dataParser,targetFinder,null,fieldNames,dependencies));
          }
          {
            ;
            // Mirrors the index settlement-price entry: parser, target finder, self-dependency and
            // three field names.
            KClassInformationKey key = new KClassInformationKey(JvmClassMappingKt.getKotlinClass(InternationalFuturesSettlementPrice.class));
            DataParser_InternationalFuturesSettlementPrice_Impl dataParser = new DataParser_InternationalFuturesSettlementPrice_Impl();
            TargetFinder_InternationalFuturesSettlementPrice_Impl targetFinder = new TargetFinder_InternationalFuturesSettlementPrice_Impl();
            ArrayList dependencies = new ArrayList<>();
            dependencies.add(JvmClassMappingKt.getKotlinClass(InternationalFuturesSettlementPrice.class));
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("傳輸序號");
            fieldNames.add("參考價");
            fieldNames.add("標的");
            _tmp.put(key, new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(InternationalFuturesSettlementPrice.class), "CommoditySettlementPrice<InternationalFuturesCommodity>", 1, "InternationalFuturesCommodity",dataParser,targetFinder,null,fieldNames,dependencies));
          }
          {
            ;
            KClassInformationKey key = new KClassInformationKey(JvmClassMappingKt.getKotlinClass(InternationalFuturesCandlestick.class));
            DataParser_InternationalFuturesCandlestick_Impl dataParser = new DataParser_InternationalFuturesCandlestick_Impl();
            TargetFinder_InternationalFuturesCandlestick_Impl targetFinder = new TargetFinder_InternationalFuturesCandlestick_Impl();
            ArrayList dependencies = new ArrayList<>();
            // Refers to InternationalFuturesCalculation before that class's own config is put, in
            // the next block. Because only the class is recorded here, the order of the blocks
            // does not matter.
            dependencies.add(JvmClassMappingKt.getKotlinClass(InternationalFuturesCalculation.class));
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("傳輸序號");
            fieldNames.add("區間成交總量");
            fieldNames.add("區間成交總額");
            fieldNames.add("收盤價");
            fieldNames.add("時間");
            fieldNames.add("時間間隔");
            fieldNames.add("最低價");
            fieldNames.add("最高價");
            fieldNames.add("標的");
            fieldNames.add("漲跌幅");
            fieldNames.add("索引");
            fieldNames.add("累積成交總量");
            fieldNames.add("累計成交總額");
            fieldNames.add("開盤價");
            _tmp.put(key, new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(InternationalFuturesCandlestick.class), "CandlestickChartTick<InternationalFuturesCommodity,InternationalFuturesTick>", 1, "InternationalFuturesCommodity",dataParser,targetFinder,null,fieldNames,dependencies));
          }
          {
            ;
            // Self-dependency and ten field names, identical in layout to the index calculation
            // entry.
            KClassInformationKey key = new KClassInformationKey(JvmClassMappingKt.getKotlinClass(InternationalFuturesCalculation.class));
            DataParser_InternationalFuturesCalculation_Impl dataParser = new DataParser_InternationalFuturesCalculation_Impl();
            TargetFinder_InternationalFuturesCalculation_Impl targetFinder = new TargetFinder_InternationalFuturesCalculation_Impl();
            ArrayList dependencies = new ArrayList<>();
            dependencies.add(JvmClassMappingKt.getKotlinClass(InternationalFuturesCalculation.class));
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("交易時間");
            fieldNames.add("傳輸序號");
            fieldNames.add("即時成交價");
            fieldNames.add("即時成交量");
            fieldNames.add("成交金額");
            fieldNames.add("標的");
            fieldNames.add("漲跌");
            fieldNames.add("漲跌幅");
            fieldNames.add("索引");
            fieldNames.add("累計成交量");
            _tmp.put(key, new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(InternationalFuturesCalculation.class), "InternationalFuturesCalculation", 1, "InternationalFuturesCommodity",dataParser,targetFinder,null,fieldNames,dependencies));
          }
          {
            ;
            // Third correction entry, with a null target finder and the same six field names as
            // the index correction entry.
            KClassInformationKey key = new KClassInformationKey(JvmClassMappingKt.getKotlinClass(InternationalFuturesCorrectionDayK.class));
            DataParser_InternationalFuturesCorrectionDayK_Impl dataParser = new DataParser_InternationalFuturesCorrectionDayK_Impl();
            ArrayList dependencies = new ArrayList<>();
            dependencies.add(JvmClassMappingKt.getKotlinClass(InternationalFuturesCorrectionDayK.class));
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("上一筆成交價");
            fieldNames.add("傳輸序號");
            fieldNames.add("商品代號");
            fieldNames.add("最低價");
            fieldNames.add("最高價");
            fieldNames.add("開盤價");
            _tmp.put(key, new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(InternationalFuturesCorrectionDayK.class), "CorrectionDayK<InternationalFuturesCommodity>", 1, "InternationalFuturesCommodity",dataParser,null,null,fieldNames,dependencies));
          }
          {
            ;
            // Valid-time entries pair a per-type parser with CommodityValidTimeTargetFinderImpl.
            // Each of the three blocks creates its own finder instance instead of sharing one. All
            // three list the same six field names and no dependencies.
            KClassInformationKey key = new KClassInformationKey(JvmClassMappingKt.getKotlinClass(UsaStockCommodityValidTime.class));
            CommodityValidTimeDataParserImpl_UsaStockCommodityValidTime_Impl dataParser = new CommodityValidTimeDataParserImpl_UsaStockCommodityValidTime_Impl();
            CommodityValidTimeTargetFinderImpl targetFinder = new CommodityValidTimeTargetFinderImpl();
            ArrayList dependencies = new ArrayList<>();
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("到期時間");
            fieldNames.add("收盤時間");
            fieldNames.add("標的");
            fieldNames.add("開始時間");
            fieldNames.add("開盤時間");
            fieldNames.add("預計清盤時間");
            // The grouping string ties this entry to the USA group even though it is registered
            // after the futures group.
            _tmp.put(key, new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(UsaStockCommodityValidTime.class), "CommodityValidTime<USAStockCommodity>", 1, "USAStockCommodity",dataParser,targetFinder,null,fieldNames,dependencies));
          }
          {
            ;
            // Differs from the USA valid-time entry only in its parser class, its type-name string
            // and its grouping string.
            KClassInformationKey key = new KClassInformationKey(JvmClassMappingKt.getKotlinClass(InternationalIndexCommodityValidTime.class));
            CommodityValidTimeDataParserImpl_InternationalIndexCommodityValidTime_Impl dataParser = new CommodityValidTimeDataParserImpl_InternationalIndexCommodityValidTime_Impl();
            CommodityValidTimeTargetFinderImpl targetFinder = new CommodityValidTimeTargetFinderImpl();
            ArrayList dependencies = new ArrayList<>();
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("到期時間");
            fieldNames.add("收盤時間");
            fieldNames.add("標的");
            fieldNames.add("開始時間");
            fieldNames.add("開盤時間");
            fieldNames.add("預計清盤時間");
            _tmp.put(key, new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(InternationalIndexCommodityValidTime.class), "CommodityValidTime<InternationalIndexCommodity>", 1, "InternationalIndexCommodity",dataParser,targetFinder,null,fieldNames,dependencies));
          }
          {
            ;
            // Last of the three valid-time entries, using InternationalFuturesCommodity as its
            // grouping string.
            KClassInformationKey key = new KClassInformationKey(JvmClassMappingKt.getKotlinClass(InternationalFuturesCommodityValidTime.class));
            CommodityValidTimeDataParserImpl_InternationalFuturesCommodityValidTime_Impl dataParser = new CommodityValidTimeDataParserImpl_InternationalFuturesCommodityValidTime_Impl();
            CommodityValidTimeTargetFinderImpl targetFinder = new CommodityValidTimeTargetFinderImpl();
            ArrayList dependencies = new ArrayList<>();
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("到期時間");
            fieldNames.add("收盤時間");
            fieldNames.add("標的");
            fieldNames.add("開始時間");
            fieldNames.add("開盤時間");
            fieldNames.add("預計清盤時間");
            _tmp.put(key, new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(InternationalFuturesCommodityValidTime.class), "CommodityValidTime<InternationalFuturesCommodity>", 1, "InternationalFuturesCommodity",dataParser,targetFinder,null,fieldNames,dependencies));
          }
          // Register the remaining configs.
          {
            ;
            // Signal and MarketDataCacheValidTime are the only two entries that pass null as the
            // grouping string, so that config value is null for them. The parser and target finder
            // come from the data module rather than from a per-market package. The type-name
            // string is ISignal.
            KClassInformationKey key = new KClassInformationKey(JvmClassMappingKt.getKotlinClass(Signal.class));
            SignalDataParserImpl dataParser = new SignalDataParserImpl();
            SignalTargetFinderImpl targetFinder = new SignalTargetFinderImpl();
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("是否成立");
            fieldNames.add("標的");
            fieldNames.add("訊號時間");
            fieldNames.add("訊號頻道");
            // The dependency list is created after the field names here, unlike the blocks above.
            // The order has no effect, since both lists are only handed to the constructor.
            ArrayList dependencies = new ArrayList<>();
            _tmp.put(key, new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(Signal.class), "ISignal", 1,null,dataParser,targetFinder,null,fieldNames,dependencies));
          }
          {
            ;
            // Three field names and no dependencies. Like Signal, this entry is not tied to any
            // one commodity group.
            KClassInformationKey key = new KClassInformationKey(JvmClassMappingKt.getKotlinClass(MarketDataCacheValidTime.class));
            MarketDataCacheValidTimeDataParserImpl dataParser = new MarketDataCacheValidTimeDataParserImpl();
            MarketDataCacheValidTimeTargetFinderImpl targetFinder = new MarketDataCacheValidTimeTargetFinderImpl();
            ArrayList<String> fieldNames = new ArrayList<>();
            fieldNames.add("到期時間");
            fieldNames.add("商品類型");
            fieldNames.add("開始時間");
            ArrayList dependencies = new ArrayList<>();
            _tmp.put(key, new AdditionalInformationConfig(JvmClassMappingKt.getKotlinClass(MarketDataCacheValidTime.class), "MarketDataCacheValidTime", 1,null,dataParser,targetFinder,null,fieldNames,dependencies));
          }
          // Publishing happens last. The volatile write makes every put above visible to any
          // thread that later reads a non-null field.
          _configMap = _tmp;
        }
        // Returns the field rather than the local map. A thread that waited on the lock while
        // another built the map therefore gets the map that was actually published.
        return _configMap;
      }
    }
  }

  @Override
  public List<AdditionalInformationConfig> getAllConfigs() {
    // Copies the current values into a new ArrayList. The caller may modify the list without
    // touching the registry, and configs registered later do not appear in it. ConcurrentHashMap
    // gives no defined iteration order, so the list need not follow the order of the blocks above.
    // Puts running concurrently with the copy may or may not be included.
    return new ArrayList<>(getConfigMap().values());
  }

  @Override
  public void registerConfigs(Map<InformationKey, AdditionalInformationConfig> configMap) {
    // Adds every entry of the given map, replacing any existing config stored under an equal key,
    // seeded ones included. ConcurrentHashMap rejects null keys and values with
    // NullPointerException, so a map holding a null stops partway, and entries already copied
    // before it remain.
    getConfigMap().putAll(configMap);
  }

  @Override
  public void registerConfig(InformationKey key, AdditionalInformationConfig config) {
    // Overwrites any config stored under an equal key, so a key equal to a seeded one replaces the
    // built-in config for every later lookup. A null key or config throws NullPointerException
    // from ConcurrentHashMap.
    getConfigMap().put(key, config);
  }

  @Override
  public AdditionalInformationConfig getConfigByKey(InformationKey key) throws IllegalArgumentException {
    // A null key makes ConcurrentHashMap.get throw NullPointerException before either message
    // below is built.
    AdditionalInformationConfig retConfig = getConfigMap().get(key);
    // A missing entry is reported by an exception, never by returning null, so a successful return
    // is always a non-null config.
    if (retConfig == null) {
      // The message is chosen by the key's runtime type. Only a KClassInformationKey gets the hint
      // about the @Helper informationClasses option.
      if (key instanceof KClassInformationKey) {
        // The explicit index in %1$s inserts the key class's simple name. For example, a
        // typeKClass whose simple name is Quote gives a message starting with The key is
        // KClassInformationKey(typeKClass=Quote). If the simple name is null, String.format writes
        // the text null.
        String exceptionString =
            String.format("The key is KClassInformationKey(typeKClass=%1$s), you must add config with the method addConfig of Builder, the method registerConfig of AdditionalInformationConfigHelper, or add Information class to @Helper's informationClasses" , ((KClassInformationKey) key).getTypeKClass().getSimpleName());
        throw new IllegalArgumentException(exceptionString);
      } else {
        // Any other InformationKey implementation is described through its toString, and the
        // message lists only the Builder and registerConfig routes.
        String exceptionString =
            String.format("The key is %1$s, you must add config with the method addConfig of Builder or the method registerConfig of AdditionalInformationConfigHelper" , key.toString());
        throw new IllegalArgumentException(exceptionString);
      }
    }
    return retConfig;
  }
}
