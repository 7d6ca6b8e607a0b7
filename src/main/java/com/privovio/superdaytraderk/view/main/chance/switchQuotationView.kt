/*
 * Advances the quotation switcher to its next child on each tick of timer(5000).
 */
package com.privovio.superdaytraderk.view.main.chance

import com.privovio.superdaytraderk.utils.timer
import kotlinx.coroutines.flow.collectLatest

/**
 * 每隔5秒切換quotationViewSwitcher顯示的內容
 */
internal suspend fun ChanceFragment.switchQuotationView() {
    timer(5000).collectLatest {
        binding.quotationViewSwitcher.showNext()
    }
}
