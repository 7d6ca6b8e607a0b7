/*
 * Turns custom-choice entries into their stock ids, keeping order and duplicates; empty input
 * gives an empty list.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall

import com.privovio.superdaytraderk.datastore.customchoice.DataStoreCustomChoice

/**
 * 股票清單轉換為id清單
 */
internal class StockIdsMapper {
    suspend operator fun invoke(customChoices: List<DataStoreCustomChoice>): List<String> {
        return customChoices.map { it.stockId }
    }
}
