/*
 * Fills one row of the custom group quotation list from a CustomGroupQuotationItem and reports row
 * clicks as adapter positions. The init block registers a single click handler that reads the
 * listener stored by bind, and recycle clears that listener. bind sets visibility according to
 * availability, formats price, change, volume and signal, and cancels any running flash animation.
 * bindChanged starts the flash.
 */
package com.privovio.superdaytraderk.view.main.customgroup.quotation.shared

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.ItemCustomGroupQuotationBinding
import com.privovio.superdaytraderk.ext.setTextColorRes
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.internal.StockSignal
import com.privovio.superdaytraderk.utils.applyPrice
import com.privovio.superdaytraderk.utils.applyPriceChanged
import com.privovio.superdaytraderk.utils.applyQuoteChange
import com.privovio.superdaytraderk.utils.cancelAlphaAnimation
import com.privovio.superdaytraderk.utils.orDefault
import com.privovio.superdaytraderk.utils.startAlphaAnimation

class CustomGroupQuotationViewHolder(
    private val binding: ItemCustomGroupQuotationBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * 點選事件
     */
    private var onPositionEventListener: ((position: Int) -> Unit)? = null

    /**
     * The click handler is registered only once per holder. It reads the listener field at click
     * time, so each bind can replace the target without registering again.
     */
    init {
        binding.root.setOnClickListener {
            // bindingAdapterPosition can be RecyclerView.NO_POSITION while adapter updates are
            // pending, and that value is passed to the listener unchanged. No call is made before
            // the first bind or after recycle.
            onPositionEventListener?.invoke(bindingAdapterPosition)
        }
    }

    fun bind(
        item: CustomGroupQuotationItem,
        onPositionEventListener: (position: Int) -> Unit,
    ) {
        // The stored listener replaces the one from any earlier item, because holders are reused.
        this.onPositionEventListener = onPositionEventListener
        // 可用時隱藏鎖頭
        binding.lockImageView.isInvisible = item.isAvailable
        // 可用時才顯示快漲跌
        binding.flashView.isInvisible = item.isAvailable.not()
        // 不可用時隱藏股票資訊
        binding.stockLinearLayout.isInvisible = item.isAvailable.not()
        // 取消先前的閃爍動畫
        binding.flashView.cancelAlphaAnimation()
        //region 股票名稱 股票代號
        binding.stockNameTextView.text = item.stockName
        binding.stockIdTextView.text = item.stockId
        //endregion
        //region 股價
        binding.priceTextView.applyPrice(
            category = item.stockCategory,
            price = item.price,
            quoteChange = item.quoteChanged,
        )
        //endregion
        //region 漲跌
        binding.priceChangedTextView.applyPriceChanged(
            stockCategory = item.stockCategory,
            price = item.price,
            priceChange = item.priceChanged,
        )
        binding.quoteChangedTextView.applyQuoteChange(item.quoteChanged)
        //endregion
        //region 成交量
        binding.volumeTextView.text = item.volume.toAccountingString()
        //endregion
        //region 訊號
        // null 表示尚無訊號
        val signal: StockSignal? = item.stockSignal
        // The when covers null and each StockSignal subtype shown here, and each case picks its
        // own background shape.
        val signalDrawable = when (signal) {
            null -> R.drawable.shape_quotation_none
            is StockSignal.Neutral -> R.drawable.shape_quotation_neutral
            is StockSignal.Bull -> R.drawable.shape_quotation_bull
            is StockSignal.Bear -> R.drawable.shape_quotation_bear
        }
        binding.signalTextView.setBackgroundResource(signalDrawable)
        // When there is no signal, the text colour falls back to the unselect colour.
        binding.signalTextView.setTextColorRes(signal?.colorRes ?: R.color.unselect)
        // When there is no signal to display, the row shows the placeholder text 暫無訊號.
        val displayingSignal = signal?.display.orDefault("暫無訊號")
        binding.signalTextView.text = displayingSignal
        //endregion
        // 有新訊號提示時顯示標記
        val isStarAvailable = when {
            // The result is exactly isShowSignalHint. When that flag is false, both new-signal
            // markers are hidden.
            item.isShowSignalHint.not() -> {
                // 沒有新號誌
                false
            }
            // 是最新的訊號
            else -> {
                true
            }
        }
        // The background marker and the foreground marker are always shown or hidden together.
        binding.newBgView.isVisible = isStarAvailable
        binding.newView.isVisible = isStarAvailable
    }

    fun bindChanged() {
        // bind cancels this animation, so calling bindChanged after bind is what makes the flash
        // visible for a value update.
        binding.flashView.startAlphaAnimation()
    }

    /**
     * 定義清理動作
     */
    fun recycle() {
        // Dropping the listener means a recycled holder no longer calls back into the screen that
        // bound it.
        onPositionEventListener = null
    }
}
