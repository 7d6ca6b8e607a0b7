/*
 * Defines a closed catalogue of timed analytics events. Each is a singleton object with a fixed
 * event name, grouped by screen area: main tabs, stock-picking pager pages, watchlist tabs and
 * news tabs. No shown object passes a parameter map, so paramMap stays null. The class does not
 * implement AppEvent and reaches the loggers only when wrapped in TimedStartEvent.
 */
package com.privovio.superdaytraderk.stuff.appevent

sealed class TimedEvent(
        val eventName: String,
        val paramMap: Map<String, String>? = null
) {
    /**
     * Each nested sealed group lets a when over one screen area be exhaustive.
     */
    sealed class MainPage(event: String) : TimedEvent(event) {
        object Chance : MainPage("TAB_ChancePage_clicked")
        object PickStock : MainPage("TAB_StockPicking_clicked")
        object CustomGroup : MainPage("TAB_StocksWatchlist_clicked")
        object News : MainPage("TAB_News_clicked")
        object Other : MainPage("TAB_More_clicked")
    }

    sealed class PickStockPagerEnter(event: String) : TimedEvent(event) {
        object Realtime : PickStockPagerEnter("SPK_immediate_clicked")
        object PriceVolume : PickStockPagerEnter("SPK_price_clicked")
        object Chip : PickStockPagerEnter("SPK_chips_clicked")
    }

    sealed class CustomGroup(event: String) : TimedEvent(event) {
        object Realtime : CustomGroup("SWL_Trend_clicked")
        object Quotation : CustomGroup("SWL_Quote_clicked")
        object Forum : CustomGroup("SWL_Discuss_clicked")
    }

    sealed class News(event: String) : TimedEvent(event) {
        object DayTradeKArticle : News("NWS_GraphicDynamics_clicked")
        object Headline : News("NWS_TodayNews_clicked")
        object Forum : News("NWS_HotForum_clicked")
        object Note : News("NWS_InvestmentArticles_clicked")
    }
}
