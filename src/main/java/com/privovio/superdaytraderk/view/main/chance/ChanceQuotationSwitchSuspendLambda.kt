/*
 * Each call advances the quotation ViewSwitcher to its next child, wrapping back to the first
 * after the last.
 */
package com.privovio.superdaytraderk.view.main.chance

internal class ChanceQuotationSwitchSuspendLambda(private val fragment: ChanceFragment) {
    suspend operator fun invoke(time: Long) {
        fragment.binding.quotationViewSwitcher.showNext()
    }
}
