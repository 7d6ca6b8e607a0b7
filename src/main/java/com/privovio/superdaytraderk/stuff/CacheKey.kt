/*
 * Gives every kind of cached data a fixed prefix and builds keys from that prefix, an underscore
 * and the request's own part, or the bare prefix when that part is empty. Each key kind is a
 * singleton object, so callers pick a kind and pass only the request-specific part.
 */
package com.privovio.superdaytraderk.stuff

/**
 * 快取 (CacheSource) 的 key。
 *
 * A key is the entry's prefix plus the request's own part, e.g. `Chance.getCacheKey("1")` gives
 * "chance_1"; the prefixes differ, so two kinds of data never share a key.
 */
sealed class CacheKey(private val prefix: String) {

    /**
     * For example, Broker.getCacheKey() gives "broker" rather than "broker_", and
     * TomorrowTrade.getCacheKey("broker_abc") gives "tomorrow_trade_broker_abc"; the param is
     * appended as is.
     */
    open fun getCacheKey(param: String = ""): String =
        if (param.isEmpty()) prefix else prefix + SEPARATOR + param

    /**
     * Prefixes are the snake_case form of the object names; a new object needs a prefix that no
     * other object uses, or two kinds would read each other's entries.
     */
    object AllStockList : CacheKey("all_stock_list")
    object ArticleBookmark : CacheKey("article_bookmark")
    object ArticleDelete : CacheKey("article_delete")
    object ArticleLike : CacheKey("article_like")
    object AuthStatus : CacheKey("auth_status")
    object BigAmplitude5 : CacheKey("big_amplitude5")
    object BigNegativeK : CacheKey("big_negative_k")
    object BigPositiveK : CacheKey("big_positive_k")
    object Blacklist : CacheKey("blacklist")
    object Blocklist : CacheKey("blocklist")
    object BollingerStrong : CacheKey("bollinger_strong")
    object BollingerWeak : CacheKey("bollinger_weak")
    object Broker : CacheKey("broker")
    object CDP : CacheKey("cdp")
    object Chance : CacheKey("chance")
    object ChannelFollow : CacheKey("channel_follow")
    object CrossDown20MA : CacheKey("cross_down20_ma")
    object CrossDown5MA : CacheKey("cross_down5_ma")
    object CrossDown60MA : CacheKey("cross_down60_ma")
    object CrossUp20MA : CacheKey("cross_up20_ma")
    object CrossUp5MA : CacheKey("cross_up5_ma")
    object CrossUp60MA : CacheKey("cross_up60_ma")
    object CrossUpMA : CacheKey("cross_up_ma")
    object DayTradeHot : CacheKey("day_trade_hot")
    object DayTradeVolume : CacheKey("day_trade_volume")
    object DealCore : CacheKey("deal_core")
    object DealerHedging : CacheKey("dealer_hedging")

    /**
     * The override only renames the parameter, which the suppression permits; the key is built
     * exactly as in the base, and named arguments on ForumList must use key.
     */
    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    object ForumList : CacheKey("forum_list") {
        override fun getCacheKey(key: String): String = super.getCacheKey(key)
    }
    object FundId142 : CacheKey("fund_id142")
    object FundId190 : CacheKey("fund_id190")
    object HistoryDayK : CacheKey("history_day_k")
    object KCost : CacheKey("k_cost")
    object LimitDownOnClose : CacheKey("limit_down_on_close")
    object LimitDownOnce : CacheKey("limit_down_once")
    object LimitUpOnClose : CacheKey("limit_up_on_close")
    object LimitUpOnce : CacheKey("limit_up_once")
    object MainForceBuy : CacheKey("main_force_buy")
    object MainForceSell : CacheKey("main_force_sell")
    object MonthMA : CacheKey("month_ma")
    object OceanArticle : CacheKey("ocean_article")
    object PopularStocks : CacheKey("popular_stocks")
    object Product : CacheKey("product")
    object RelatedStock : CacheKey("related_stock")
    object SearchStock : CacheKey("search_stock")

    /**
     * Same renaming as ForumList; named calls on SingleArticle must use extraInformation.
     */
    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    object SingleArticle : CacheKey("single_article") {
        override fun getCacheKey(extraInformation: String): String = super.getCacheKey(extraInformation)
    }

    @Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
    object SingleArticleV2 : CacheKey("single_article_v2") {
        override fun getCacheKey(subKey: String): String = super.getCacheKey(subKey)
    }
    object Stock : CacheKey("stock")
    object StockHot : CacheKey("stock_hot")
    object StockLabel : CacheKey("stock_label")
    object Strong10 : CacheKey("strong10")
    object Strong5 : CacheKey("strong5")
    /**
     * The broker list is one kind under this prefix; it is told apart by its "broker_" param part.
     */
    object TomorrowTrade : CacheKey("tomorrow_trade")
    object VolumeBang : CacheKey("volume_bang")
    object WarrantBuy : CacheKey("warrant_buy")
    object Weak10 : CacheKey("weak10")
    object Weak5 : CacheKey("weak5")

    private companion object {
        /**
         * Joins prefix and param; the companion is private, so only getCacheKey uses it.
         */
        const val SEPARATOR = "_"
    }
}
