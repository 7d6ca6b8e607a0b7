/*
 * Bundles the choice list and the stock id list into one Pair, leaving both unchanged.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.choice

import com.privovio.superdaytraderk.datastore.customchoice.DataStoreCustomChoice

private fun mediatorSignalsInputs(
    choices: List<DataStoreCustomChoice>,
    stockIds: List<String>
): Pair<List<DataStoreCustomChoice>, List<String>> = choices to stockIds
