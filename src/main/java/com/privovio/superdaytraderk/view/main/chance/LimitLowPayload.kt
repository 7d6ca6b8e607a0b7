/*
 * Same shape as LimitHighPayload: one price serves as both high and low.
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.view.stock.k.data.HighLowProvider

internal class LimitLowPayload(
    override val high: Float,
) : HighLowProvider {
    override val low: Float = high
}
