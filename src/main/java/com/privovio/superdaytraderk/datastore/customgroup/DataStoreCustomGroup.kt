/*
 * Plain value form of one stored group: its id, name and stock ids.
 */
package com.privovio.superdaytraderk.datastore.customgroup

data class DataStoreCustomGroup(
    val id: String,
    val name: String,
    val stockIds: List<String>
)
