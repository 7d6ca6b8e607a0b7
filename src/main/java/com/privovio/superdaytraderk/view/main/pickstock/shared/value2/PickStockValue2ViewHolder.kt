/*
 * Fills one stock row with name, id, price, quote change and two extra values, each formatted by
 * its own function given at construction. Unlike the one-value row, it shows no price change. bind
 * sets the fields and tap target from a PickStockItem, and bindChanged starts the flash that the
 * next bind cancels. isAvailable decides visibility and whether a tap opens StockActivity or
 * IabActivity.
 */
package com.privovio.superdaytraderk.view.main.pickstock.shared.value2

import android.view.View
import android.widget.TextView
import com.privovio.superdaytraderk.databinding.ItemPickStockValue2Binding
import com.privovio.superdaytraderk.utils.applyPrice
import com.privovio.superdaytraderk.utils.applyQuoteChange
import com.privovio.superdaytraderk.utils.cancelAlphaAnimation
import com.privovio.superdaytraderk.utils.startAlphaAnimation
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockItem
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockViewHolder
import com.privovio.superdaytraderk.view.other.iab.IabActivity
import com.privovio.superdaytraderk.view.stock.StockActivity

/**
 * 通用的類別
 *
 * 內部顯示兩個數值
 */
class PickStockValue2ViewHolder(
    private val binding: ItemPickStockValue2Binding,
    private val applyValue1: (TextView, Number) -> Unit,
    private val applyValue2: (TextView, Number) -> Unit
) : PickStockViewHolder(binding.root) {

    override fun bind(item: PickStockItem) {
        binding.root.setOnClickListener {
            if (item.isAvailable) {
                val intent = StockActivity.createIntent(
                    context = it.context,
                    stockId = item.stockId,
                    from = "選股頁TAB"
                )
                it.context.startActivity(intent)
            } else {
                val intent = IabActivity.createIntent(it.context)
                it.context.startActivity(intent)
            }
        }

        // Locked rows show the lock icon instead of the flash and stock details; INVISIBLE keeps
        // the hidden views' space, so the row layout stays the same.
        binding.lockImageView.visibility =
            if (item.isAvailable) View.INVISIBLE else View.VISIBLE
        binding.flashView.visibility =
            if (item.isAvailable) View.VISIBLE else View.INVISIBLE
        binding.stockLinearLayout.visibility =
            if (item.isAvailable) View.VISIBLE else View.INVISIBLE

        // Clears any flash from an earlier bindChanged so newly bound data starts without
        // animation.
        binding.flashView.cancelAlphaAnimation()

        binding.stockNameTextView.text = item.stockName
        binding.stockIdTextView.text = item.stockId
        binding.priceTextView.applyPrice(item.stockCategory, item.price, item.quoteChanged)
        binding.quoteChangeTextView.applyQuoteChange(item.quoteChanged)
        binding.value1TextView.apply {
            // value1 and value2 fall back to NaN independently, so either function may get NaN
            // while the other gets a real number.
            applyValue1(this, item.value1 ?: Double.NaN)
        }
        binding.value2TextView.apply {
            applyValue2(this, item.value2 ?: Double.NaN)
        }
    }

    override fun bindChanged() {
        binding.flashView.startAlphaAnimation()
    }
}
