/*
 * Parameters selecting a stock, row count and query variant.
 */
package com.privovio.superdaytraderk.repositoryusecase.k.day.history

data class HistoryDayKRequest(
    val stockId: String,
    val dataSize: Int,
    val isOrigin: Boolean
)
