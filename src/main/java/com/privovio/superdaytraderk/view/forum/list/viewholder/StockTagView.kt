/*
 * StockTagView is a horizontal LinearLayout showing one stock tag. On construction it inflates
 * layout_stock_tag into itself, keeps the binding, and sets a ripple background, a middle divider
 * drawable between children and vertical centering. setTag then writes the stock name into the
 * bound text view.
 */
package com.privovio.superdaytraderk.view.forum.list.viewholder

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.LayoutStockTagBinding

class StockTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private lateinit var binding: LayoutStockTagBinding


    init {
        init()
    }

    private fun init() {
        binding = LayoutStockTagBinding.bind(
            inflate(
                context,
                R.layout.layout_stock_tag,
                this
            )
        )

        orientation = HORIZONTAL
        setBackgroundResource(R.drawable.stock_tag_ripple_background)
        dividerDrawable = ContextCompat.getDrawable(
            /* context = */ context,
            /* id = */ R.drawable.empty_divider_6dp
        )
        showDividers = SHOW_DIVIDER_MIDDLE
        setVerticalGravity(Gravity.CENTER_VERTICAL)
    }

    fun setTag(stockId: String, stockName: String) {
        binding.stockTagNameTextView.text = stockName
    }
}
