/*
 * Lists the fixed set of actions an article row can report to the adapter's listener. Two of them
 * carry data: an image position, and a stock key with its name.
 */
package com.privovio.superdaytraderk.view.main.news.daytradekarticle.latest

sealed class DayTradeKArticleLatestEvent {

    object ViewPersonalChannel : DayTradeKArticleLatestEvent()

    data class LogImageEnd(val imgPosition: Int) : DayTradeKArticleLatestEvent()

    object LikeArticle : DayTradeKArticleLatestEvent()

    object ViewFullContent : DayTradeKArticleLatestEvent()

    object Share : DayTradeKArticleLatestEvent()

    data class ViewStock(val commKey: String, val commName: String) :
        DayTradeKArticleLatestEvent()
}
