/*
 * Shows the stock tags chosen for a new post, diffed with the same STOCK_TAG_DIFF as the search
 * list. Each row gets the request manager for its images and the weak reference to the cancel
 * handler, which it uses to remove the tag.
 */
package com.privovio.community.page.newpost

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.privovio.community.model.newpost.ICancelLabelStock
import com.privovio.community.page.labelstock.STOCK_TAG_DIFF
import com.privovio.community.variable.forum.post.head.StockTag
import com.privovio.integration.databinding.CommunityLayoutNewPostLabelStockBinding
import java.lang.ref.WeakReference

/**
 * 新貼文已標記的股票
 */
class LabelStockAdapter(
    private val requestManager: RequestManager,
    private val cancelLabelStockRef: WeakReference<ICancelLabelStock>
) : ListAdapter<StockTag, LabelStockViewHolder>(STOCK_TAG_DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LabelStockViewHolder(
        CommunityLayoutNewPostLabelStockBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        requestManager,
        cancelLabelStockRef
    )

    override fun onBindViewHolder(holder: LabelStockViewHolder, position: Int) = holder.onBind(getItem(position))
}
