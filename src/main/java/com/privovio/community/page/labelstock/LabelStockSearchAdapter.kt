/*
 * Lists stock search results; each row's holder gets the weak ILabelStock reference.
 * STOCK_TAG_DIFF is also used by the new post's label list, so both lists diff tags the same way.
 */
package com.privovio.community.page.labelstock

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.privovio.community.model.labelstock.ILabelStock
import com.privovio.community.variable.forum.post.head.StockTag
import com.privovio.integration.databinding.CommunityLayoutLabelStockBinding
import java.lang.ref.WeakReference

/**
 * 搜尋到的股票
 */
class LabelStockSearchAdapter(
    private val iLabelStock: WeakReference<ILabelStock>
) : ListAdapter<StockTag, LabelStockSearchViewHolder>(STOCK_TAG_DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LabelStockSearchViewHolder(
        CommunityLayoutLabelStockBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        iLabelStock
    )

    override fun onBindViewHolder(holder: LabelStockSearchViewHolder, position: Int) = holder.onBind(getItem(position))
}

/**
 * Equal stockKey means the same row. Any other difference under equals redraws that row instead of
 * replacing it.
 */
internal val STOCK_TAG_DIFF = object : DiffUtil.ItemCallback<StockTag>() {
    override fun areItemsTheSame(oldItem: StockTag, newItem: StockTag) = oldItem.stockKey == newItem.stockKey
    override fun areContentsTheSame(oldItem: StockTag, newItem: StockTag) = oldItem == newItem
}
