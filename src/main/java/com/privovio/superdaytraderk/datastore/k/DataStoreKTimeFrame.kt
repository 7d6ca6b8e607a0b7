/*
 * Lists chart time frames, each tagged with a lowercase string id.
 */
package com.privovio.superdaytraderk.datastore.k

enum class DataStoreKTimeFrame(val id: String) {
    LINE(id = "line"),
    MIN1(id = "min1"),
    MIN5(id = "min5"),
    DAY(id = "day")
}
