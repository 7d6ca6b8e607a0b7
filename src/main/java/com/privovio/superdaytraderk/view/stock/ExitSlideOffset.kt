/*
 * Ends exiting content one full height above, sliding it upward out.
 */
package com.privovio.superdaytraderk.view.stock

internal object ExitSlideOffset : (Int) -> Int {
    override fun invoke(fullHeight: Int) = -fullHeight
}
