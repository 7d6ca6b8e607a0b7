/*
 * Maps each on/off indicator to its storage key and the state it takes before the user changes it.
 */
package com.privovio.superdaytraderk.datastore.k.toggle

enum class DataStoreKToggleType(val key: String, val defaultSelected: Boolean) {
    AvgPrice("avgprice", true),
    Twa00("twa00", false),
    Cdp("cdp", false)
}
