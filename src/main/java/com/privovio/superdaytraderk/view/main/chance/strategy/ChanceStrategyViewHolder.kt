/*
 * Binds one strategy row and turns taps on it into events tagged with the row's current adapter
 * position. The root and swap handlers are set once in init. Bind stores the adapter's listener
 * and refreshes the text, the visibility and the delete and rename handlers. Recycle clears the
 * listener, so a recycled holder reports nothing until it is bound again.
 */
package com.privovio.superdaytraderk.view.main.chance.strategy

import android.annotation.SuppressLint
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.ItemChanceStrategyBinding
import com.privovio.superdaytraderk.ext.getColorCompat
import com.privovio.superdaytraderk.utils.getRelativeSizeSpan

class ChanceStrategyViewHolder @SuppressLint("ClickableViewAccessibility") constructor(
    private val binding: ItemChanceStrategyBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    private var onPositionEventListener: ((ChanceStrategyEvent, Int) -> Unit)? = null

    init {
        // Consumes clicks on the edit area so they don't reach the root's click listener
        binding.editConstraintLayout.setOnClickListener {}
        binding.root.setOnClickListener {
            dispatchEvent(ChanceStrategyEvent.GoEditStrategy)
        }
        binding.swapImageView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                dispatchEvent(ChanceStrategyEvent.Swap)
                true
            } else {
                false
            }
        }
    }

    fun bind(
        item: ChanceStrategyItem,
        onPositionEventListener: (ChanceStrategyEvent, Int) -> Unit
    ) {
        this.onPositionEventListener = onPositionEventListener
        // The normal name view and the in-edit name view get the same text.
        arrayOf(binding.nameTextView, binding.nameInEditTextView).forEach { nameTextView ->
            nameTextView.text = if (item.isDefault()) {
                // The default row's text is rebuilt from a fixed name plus the shared suffix so
                // the two parts can differ in size, then a colour span covers the first
                // item.name.length characters.
                val defaultName = "全市場監控"
                getRelativeSizeSpan(
                    defaultName,
                    ChanceStrategyItem.defaultNameSuf,
                    12f,
                    18f
                ).also {
                    val colorDayTraderK =
                        binding.root.context.getColorCompat(R.color.colorDayTradeK)
                    it.setSpan(
                        ForegroundColorSpan(colorDayTraderK),
                        0,
                        item.name.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                item.name
            }
        }
        binding.newImageView.visibility = if (item.isNew) View.VISIBLE else View.GONE
        binding.goEditStrategyImageView.visibility =
            if (item.isNotDefault()) View.VISIBLE else View.GONE
        binding.editConstraintLayout.visibility = if (item.isInEdit) View.VISIBLE else View.GONE
        // These handlers are reset on every bind, but they go through dispatchEvent, so they use
        // the position at tap time, not at bind time.
        binding.deleteImageView.setOnClickListener {
            dispatchEvent(ChanceStrategyEvent.Delete)
        }
        binding.renameImageView.setOnClickListener {
            dispatchEvent(ChanceStrategyEvent.Rename)
        }
    }

    fun recycle() {
        onPositionEventListener = null
    }

    private fun dispatchEvent(ev: ChanceStrategyEvent) {
        // bindingAdapterPosition may be NO_POSITION; the adapter's listener filters that out.
        onPositionEventListener?.invoke(ev, bindingAdapterPosition)
    }
}
