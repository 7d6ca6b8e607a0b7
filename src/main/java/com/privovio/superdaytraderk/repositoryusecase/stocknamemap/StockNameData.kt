/*
 * Holds a stock's id and name; property defaults to STOCK when omitted.
 */
package com.privovio.superdaytraderk.repositoryusecase.stocknamemap

data class StockNameData(
    val id: String,
    val name: String,
    val property: StockProperty = StockProperty.STOCK
)
