/*
 * Turns the app's top popular stocks into ranked search tags and drops any stock code the caller
 * wants hidden.
 */
package com.privovio.cunstomgroup.model.search.popular.usecase

import com.privovio.cunstomgroup.recyclerview.search.HotSearchEntry
import com.privovio.superdaytraderk.repositoryusecase.stock.hot.StockHotUseCase

/**
 * 人氣搜尋：App 的熱門股票 (依人氣排名)，去掉不要顯示的股號；名次是排除前的名次。
 */
class PopularSearchUseCase(private val stockHotUseCase: StockHotUseCase) {
    /**
     * Ranks are set before filtering, so hiding the second of ten stocks leaves ranks 1, 3, 4 and
     * so on, with no renumbering.
     */
    suspend fun getPopularStocks(excludeList: List<String>): List<HotSearchEntry> =
        stockHotUseCase.getData(POPULAR_COUNT)
            .mapIndexed { index, stock -> HotSearchEntry(stock.id, stock.name, index + 1) }
            .filter { it.key !in excludeList }

    private companion object {
        const val POPULAR_COUNT = 10
    }
}
