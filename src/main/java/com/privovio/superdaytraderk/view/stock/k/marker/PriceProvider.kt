/*
 * Entry data exposing the price that PriceMarkerView formats and draws.
 */
package com.privovio.superdaytraderk.view.stock.k.marker

interface PriceProvider {
    val price: Double
}
