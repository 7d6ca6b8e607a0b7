/*
 * Binds one StockTag to a list row showing its name and key. A tap on the label button passes the
 * tag to ILabelStock, held only through a WeakReference.
 */
package com.privovio.community.page.labelstock

import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.model.labelstock.ILabelStock
import com.privovio.community.variable.forum.post.head.StockTag
import com.privovio.integration.databinding.CommunityLayoutLabelStockBinding
import java.lang.ref.WeakReference

/**
 * 搜尋出來的商品Holder
 */
class LabelStockSearchViewHolder(
    private val binding: CommunityLayoutLabelStockBinding,
    private val iLabelStock: WeakReference<ILabelStock>
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(data: StockTag){
        binding.apply {
            labelStockNameTextView.text = data.stockName
            labelStockKeyTextView.text = data.stockKey
            labelStockLabelButton.setOnClickListener {
                // If the referent has already been collected, get() returns null and the tap does
                // nothing.
                iLabelStock.get()?.labelStock(data)
            }
        }
    }
}
