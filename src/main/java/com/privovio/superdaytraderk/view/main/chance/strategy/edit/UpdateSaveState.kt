/*
 * Enables the save button only when there is at least one edit condition and at least one selected
 * signal. Otherwise an overlay view stays visible over the button. Tapping the overlay vibrates,
 * shows the prompt for each missing part and shakes it. The listener captures the two flags
 * computed in this call, so this function must run again on each new pair to stay current.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy.edit

import android.view.View
import android.view.animation.TranslateAnimation
import com.privovio.superdaytraderk.databinding.ActivityChanceStrategyEditBinding
import com.privovio.superdaytraderk.ext.oneShotVibrate
import com.privovio.superdaytraderk.view.signal.SignalItem

fun updateSaveState(
    activity: ChanceStrategyEditActivity,
    binding: ActivityChanceStrategyEditBinding,
    pair: Pair<List<ChanceStrategyEditItem>, List<SignalItem>>
) {
    val (editableList, selectedSignalItems) = pair
    val isConditionsEmpty = editableList.isEmpty()
    // Empty here means no item is selected, not an empty list: three unselected items still count
    // as empty.
    val isSignalsEmpty = selectedSignalItems.none { it.isSelected }
    val isValidForSaveBtnEnable = isConditionsEmpty.not() && isSignalsEmpty.not()
    binding.saveMaterialButton.isEnabled = isValidForSaveBtnEnable
    binding.enabledView.visibility = if (isValidForSaveBtnEnable) {
        View.GONE
    } else {
        View.VISIBLE
    }
    /** 提示使用者, 有哪些投資條件沒有完成 */
    binding.enabledView.setOnClickListener {
        activity.oneShotVibrate(90)
        binding.conditionPlzTextView.visibility = if (isConditionsEmpty) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.signalPlzTextView.visibility = if (isSignalsEmpty) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Moves the view from 10 pixels left to 10 right over 100 ms in one sweep, then it returns
        // to its place.
        val shakeAnimation = TranslateAnimation(-10f, 10f, 0f, 0f)
        shakeAnimation.duration = 100
        if (isConditionsEmpty) {
            binding.conditionPlzTextView.startAnimation(shakeAnimation)
        }
        if (isSignalsEmpty) {
            binding.signalPlzTextView.startAnimation(shakeAnimation)
        }
    }
}
