/*
 * Defines the stock-picking categories as a closed hierarchy: price-volume categories split into
 * bullish and bearish enums, plus chip-based ones. Each category carries a lookup key and a
 * Chinese display label. Each enum caches its entries in a lazy list, and the outer lists join
 * these in the order Bull, Bear, Chip, which fixes the search order used by findByKey.
 */
package com.privovio.superdaytraderk.view.main.pickstock

sealed interface PickStockCategory {
  val key: String
  val display: String

  /**
   * Groups Bull and Bear under one type so that both can be held in a single List<PV>.
   */
  interface PV : PickStockCategory {

    enum class Bull(
        override val key: String,
        override val display: String
    ) : PV {

      DealCore("dealcore", "成交重心股"),
      DayTradeHot("daytradehot", "當沖熱門股"),
      BigAmplitude5("bigamplitude5", "近5日大振福"),
      Strong5("strong5", "近5日強勢股"),
      Strong10("strong10", "近10日強勢股"),
      BigPositiveK("bigpositivek", "昨日長紅棒"),
      VolumeBang("volumebang", "爆大量"),
      BollingerStrong("bollingerstrong", "開布林強勢股"),
      MonthMA("monthma", "月線附近"),
      CrossUpMA("crossupma", "突破均線糾結"),
      LimitUpOnClose("limituponclose", "昨日收盤漲停"),
      LimitUpOnce("limituponce", "昨日曾經漲停"),
      CrossUp5MA("crossup5ma", "突破5MA"),
      CrossUp20MA("crossup20ma", "突破20MA"),
      CrossUp60MA("crossup60ma", "突破60MA");

      companion object {
        /**
         * The list is built on first access in declaration order, which avoids the fresh array
         * copy that values() makes on each call.
         */
        val all by lazy { values().toList() }
      }
    }

    enum class Bear(
        override val key: String,
        override val display: String
    ) : PV {

      Weak5("weak5", "近5日弱勢股"),
      Weak10("weak10", "近10日弱勢股"),
      BigNegativeK("bignegativek", "昨日長黑棒"),
      BollingerWeak("bollingerweak", "開布林弱勢股"),
      LimitDownOnClose("limitdownOnclose", "昨日收盤跌停"),
      LimitDownOnce("limitdownonce", "昨日曾經跌停"),
      CrossDown5MA("crossdown5ma", "跌破5MA"),
      CrossDown20MA("crossdown20ma", "跌破20MA"),
      CrossDown60MA("crossdown60ma", "跌破60MA");

      companion object {
        val all by lazy { values().toList() }
      }
    }

    companion object {
      /**
       * Bull entries come first, then Bear: 15 + 9 = 24 entries.
       */
      val all: List<PV> by lazy { Bull.all + Bear.all }
    }
  }

  enum class Chip(
      override val key: String,
      override val display: String
  ) : PickStockCategory {

    TomorrowTrade("tomorrowtrade", "隔日沖鎖碼"),
    WarrantBuy("warrantbuy", "權證大買股"),
    DealerHedging("dealerhedging", "高自營避險"),
    DayTradeVolume("daytradevolume", "當沖爆大量"),
    MainForceBuy("mainforcebuy", "主力大買股"),
    MainForceSell("mainforcesell", "主力大賣股");

    companion object {
      val all by lazy { values().toList() }
    }
  }

  companion object {

    /**
     * The 24 price-volume entries are followed by the 6 chip entries, for 30 in all.
     */
    val all: List<PickStockCategory> by lazy { PV.all + Chip.all }

    fun findByKey(key: String): PickStockCategory? {
      // A linear, case-sensitive scan that returns the first exact key match, or null when no key
      // matches.
      return all.find { it.key == key }
    }
  }
}
