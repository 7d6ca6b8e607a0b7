/*
 * Updates the signal switcher for an index-future signal: it hides the switcher on null, otherwise
 * maps the signal to a ChanceSignal and shows its text, colour and background.
 */
package com.privovio.superdaytraderk.view.main.chance

import android.view.View
import android.widget.TextView
import com.privovio.superdaytraderk.ext.setTextColorRes
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.indexfuturesignal.UseCaseIndexFutureSignal

/**
 * 顯示指數期的訊號相關資訊
 *
 * @param signal 要顯示的訊號
 */
internal fun ChanceFragment.showIndexFutureSignal(signal: UseCaseIndexFutureSignal.Signal?) {
    with(binding.signalTextSwitcher) {
        visibility = if (signal != null) View.VISIBLE else View.GONE
        // Captured before setText, which fills and brings in this view, so the colour and
        // background below land on the text now shown.
        val next = nextView as TextView
        // Null maps to None, whose text is still set while the switcher is hidden.
        val chanceSignal: ChanceSignal = when (signal) {
            null -> ChanceSignal.None
            UseCaseIndexFutureSignal.Signal.Jump -> ChanceSignal.Jump
            UseCaseIndexFutureSignal.Signal.Bull -> ChanceSignal.Bull
            UseCaseIndexFutureSignal.Signal.RecordHigh -> ChanceSignal.RecordHigh
            UseCaseIndexFutureSignal.Signal.Kill -> ChanceSignal.Kill
            UseCaseIndexFutureSignal.Signal.Bear -> ChanceSignal.Bear
            UseCaseIndexFutureSignal.Signal.RecordLow -> ChanceSignal.RecordLow
            UseCaseIndexFutureSignal.Signal.VolumeBang -> ChanceSignal.VolumeBang
        }
        setText(chanceSignal.text)
        next.setTextColorRes(chanceSignal.textColorRes)
        next.setBackgroundResource(chanceSignal.bgRes)
    }
}
