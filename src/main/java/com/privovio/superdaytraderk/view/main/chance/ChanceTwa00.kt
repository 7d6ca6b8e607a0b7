/*
 * Immutable value holder for a price, two change figures and a Long volume.
 */
package com.privovio.superdaytraderk.view.main.chance

data class ChanceTwa00(
    val price: Double,
    val priceChanged: Double,
    val quoteChanged: Double,
    val volume: Long,
)
