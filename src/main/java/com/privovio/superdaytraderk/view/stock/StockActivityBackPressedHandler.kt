package com.privovio.superdaytraderk.view.stock

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StockActivityBackPressedHandler(
    private val activity: StockActivity,
) {
    /**
     * Finishing waits for the IO step, so if that step throws, the activity stays open.
     */
    suspend fun handle() {
        // The review count is increased on the IO dispatcher before finishing.
        withContext(Dispatchers.IO) { ReviewCountIncrement(activity)() }
        activity.finish()
    }
}
