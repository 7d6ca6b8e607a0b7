/*
 * Describes one list row: its view type and up to three optional articles, each an id with an
 * image path.
 */
package com.privovio.superdaytraderk.view.main.news.daytradekarticle.all

data class DayTradeKArticleAllItem(
    val viewType: DayTradeKArticleAllViewType,
    val data1: Data?,
    val data2: Data?,
    val data3: Data?
) {

    data class Data(
        val articleId: Long,
        val imagePath: String?
    )
}
