/*
 * Turns the custom choice entries into their stock ids, keeping the list order; an empty list
 * yields an empty list.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import com.privovio.superdaytraderk.datastore.customchoice.DataStoreCustomChoice

class CustomChoiceStockIdsLambda {
    suspend operator fun invoke(entries: List<DataStoreCustomChoice>): List<String> {
        return entries.map { it.stockId }
    }
}
