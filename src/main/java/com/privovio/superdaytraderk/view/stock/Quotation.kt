/*
 * Immutable quote snapshot for one stock, with two values derived once at construction.
 */
package com.privovio.superdaytraderk.view.stock

import com.privovio.superdaytraderk.internal.Stock
import kotlin.math.abs

data class Quotation(
    val stock: Stock,
    val close: Double,
    val priceChanged: Double,
    val quoteChanged: Double,
    val timeMillis: Long,
    val tickVolume: Double,
    val totalVolume: Double,
    val volumeState: VolumeState
) {
    val stockName = stock.name
    /**
     * The threshold is exclusive and applies to the magnitude: quoteChanged of -0.1 gives true,
     * but 0.09 gives false.
     */
    val isHitLimit: Boolean = abs(quoteChanged) > 0.09

    enum class VolumeState {
        None, Positive, Negative
    }
}
