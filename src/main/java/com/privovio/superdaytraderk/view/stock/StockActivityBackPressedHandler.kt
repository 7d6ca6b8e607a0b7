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
        // StockActivityBackPressedIo is the block that runs on the IO dispatcher.
        withContext(Dispatchers.IO, StockActivityBackPressedIo(activity))
        activity.finish()
    }
}
