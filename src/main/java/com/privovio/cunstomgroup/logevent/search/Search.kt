/*
 * Factories for the search page's analytics events, one per action, such as viewing the page,
 * clearing history, or adding a stock from search results or from history. Each call returns a new
 * event whose name is fixed.
 */
package com.privovio.cunstomgroup.logevent.search

import com.privovio.cunstomgroup.model.analytics.CustomGroupEvent

/** 搜尋頁的事件。 */
object Search {
    fun pageIn() = CustomGroupEvent("CustomGroup_Search_viewed")
    fun clickClearHistory() = CustomGroupEvent("CustomGroup_Search_ClearHistory_clicked")
    fun clickPopularStock() = CustomGroupEvent("CustomGroup_Search_PopularStock_clicked")
    fun clickHistoryStock() = CustomGroupEvent("CustomGroup_Search_HistoryStock_clicked")
    fun clickSearchStock() = CustomGroupEvent("CustomGroup_Search_SearchStock_clicked")
    fun clickAddStockFromSearch() = CustomGroupEvent("CustomGroup_Search_AddFromSearch_clicked")
    fun clickAddStockFromHistory() = CustomGroupEvent("CustomGroup_Search_AddFromHistory_clicked")
}
