/*
 * Maps choices to their stock ids, keeping their order and any duplicates.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.superdaytraderk.datastore.customchoice.DataStoreCustomChoice

private fun stockIdsOf(choices: List<DataStoreCustomChoice>): List<String> = choices.map {
    it.stockId
}
