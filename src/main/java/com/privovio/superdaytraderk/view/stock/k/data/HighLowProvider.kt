/*
 * Lets implementers expose a high and a low as Float values.
 */
package com.privovio.superdaytraderk.view.stock.k.data

interface HighLowProvider{
    val high:Float
    val low:Float
}
