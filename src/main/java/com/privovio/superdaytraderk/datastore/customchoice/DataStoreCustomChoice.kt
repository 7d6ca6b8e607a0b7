/*
 * Plain form of one stored choice, separate from the protobuf message.
 */
package com.privovio.superdaytraderk.datastore.customchoice

data class DataStoreCustomChoice(
	val stockId: String,
	val addedInMillis: Long,
	val tradeInMillis: Long,
)
