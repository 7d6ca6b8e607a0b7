/*
 * Fills one stock row with name, id, price, price change, quote change and one extra value,
 * formatted by the applyValue function given at construction. bind sets every field and the tap
 * target from a PickStockItem. bindChanged only starts the flash on flashView, which the next bind
 * cancels. The item's isAvailable flag decides both what is visible and where a tap leads.
 */
package com.privovio.superdaytraderk.view.main.pickstock.shared.value1

import android.view.View
import android.widget.TextView
import com.privovio.superdaytraderk.databinding.ItemPickStockValue1Binding
import com.privovio.superdaytraderk.utils.applyPrice
import com.privovio.superdaytraderk.utils.applyPriceChanged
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
 * 內部顯示一個數值
 */
class PickStockValue1ViewHolder(
    private val binding: ItemPickStockValue1Binding,
    private val applyValue: (TextView, Number) -> Unit
) : PickStockViewHolder(binding.root) {

    override fun bind(item: PickStockItem) {

        // The listener is replaced on each bind and captures this item; an unavailable item opens
        // IabActivity instead of StockActivity.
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

        // INVISIBLE rather than GONE keeps each hidden view's space, so locked and open rows keep
        // the same layout.
        binding.lockImageView.visibility =
            if (item.isAvailable) View.INVISIBLE else View.VISIBLE
        binding.flashView.visibility =
            if (item.isAvailable) View.VISIBLE else View.INVISIBLE
        binding.stockLinearLayout.visibility =
            if (item.isAvailable) View.VISIBLE else View.INVISIBLE

        // Stops any flash left from an earlier bindChanged before the row shows new data.
        binding.flashView.cancelAlphaAnimation()

        binding.stockNameTextView.text = item.stockName
        binding.stockIdTextView.text = item.stockId
        binding.priceTextView.applyPrice(item.stockCategory, item.price, item.quoteChanged)
        binding.priceChangeTextView.applyPriceChanged(
            item.stockCategory,
            item.price,
            item.priceChanged
        )
        binding.quoteChangeTextView.applyQuoteChange(item.quoteChanged)
        binding.valueTextView.apply {
            // A null value1 becomes NaN, so applyValue always receives a Number; how NaN is shown
            // is up to that function.
            applyValue(this, item.value1 ?: Double.NaN)
        }
    }

    override fun bindChanged() {
        binding.flashView.startAlphaAnimation()
    }
}
