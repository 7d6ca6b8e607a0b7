/*
 * Same fields as ChanceTwa00 plus sec5Changed; data-class equality compares all five values.
 */
package com.privovio.superdaytraderk.view.main.chance

data class ChanceTxf1(
    val price: Double,
    val priceChanged: Double,
    val quoteChanged: Double,
    val volume: Long,
    val sec5Changed: Double,
)
