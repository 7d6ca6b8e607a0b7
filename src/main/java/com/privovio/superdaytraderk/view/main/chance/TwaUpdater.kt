package com.privovio.superdaytraderk.view.main.chance

/**
 * 收到 twa 資訊時，更新 twa 資訊
 */
class TwaUpdater(private val viewModel: ChanceViewModel) {

    suspend operator fun invoke(twa: ChanceTwa00?) {
        // Null clears the shown twa data.
        viewModel._twa00Flow.emit(twa)
    }

}
