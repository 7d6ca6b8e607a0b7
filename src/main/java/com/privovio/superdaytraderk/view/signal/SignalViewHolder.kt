/*
 * Draws one signal chip and reports clicks by adapter position. bind stores the adapter's
 * callback, then picks the background and text color from the signal's subtype and the item's
 * selection and availability. recycle clears the callback, so a recycled view reports nothing
 * until it is bound again.
 */
package com.privovio.superdaytraderk.view.signal

import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.ItemChanceStrategyEditSignalBinding
import com.privovio.superdaytraderk.ext.resetDrawable
import com.privovio.superdaytraderk.ext.setDrawableStart
import com.privovio.superdaytraderk.ext.setTextColorRes
import com.privovio.superdaytraderk.internal.StockSignal

class SignalViewHolder(private val binding: ItemChanceStrategyEditSignalBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private var onPositionEventListener: ((Int) -> Unit)? = null

    init {
        binding.root.setOnClickListener {
            // The position is read at click time, so it follows moves made since bind. It may be
            // -1, which the adapter ignores.
            onPositionEventListener?.invoke(bindingAdapterPosition)
        }
    }

    fun bind(item: SignalItem, onPositionEventListener: (Int) -> Unit) {
        this.onPositionEventListener = onPositionEventListener
        val signal = StockSignal.findByUseCaseType(item.signal)
        val signalBackground = when (signal) {
            null -> R.drawable.shape_signal_default
            is StockSignal.Bull -> R.drawable.shape_signal_bull
            is StockSignal.Bear -> R.drawable.shape_signal_bear
            is StockSignal.Neutral -> R.drawable.shape_signal_neutral
        }
        // Unselected chips keep the default look whatever their signal. Selected ones take the
        // subtype background and the signal's color, or the unselected color when the signal maps
        // to null.
        var background = R.drawable.shape_signal_default
        var textColor = R.color.unselect

        if (item.isSelected) {
            background = signalBackground
            textColor = signal?.colorRes ?: R.color.unselect
        }
        binding.root.run {
            setBackgroundResource(background)
            setTextColorRes(textColor)
            text = signal?.display1Line
            // The locked state overrides the text color set above with the lock color.
            if (!item.isAvailable) {
                // lock
                setDrawableStart(R.drawable.ic_lock_small)
                setTextColorRes(R.color.dialog_border)

            } else {
                setTextColorRes(textColor)
                resetDrawable()
            }
        }
    }

    fun recycle() {
        this.onPositionEventListener = null
    }
}
