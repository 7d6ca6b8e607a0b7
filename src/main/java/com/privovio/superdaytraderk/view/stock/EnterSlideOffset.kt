/*
 * Starts entering content one full height below, sliding upward into place.
 */
package com.privovio.superdaytraderk.view.stock

internal object EnterSlideOffset : (Int) -> Int {
    override fun invoke(fullHeight: Int) = fullHeight
}
