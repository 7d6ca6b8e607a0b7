/*
 * Shows one chosen stock label in the new-post screen. It binds the label's name, loads its image
 * through Glide, and adds a touch area that asks a weakly held listener to drop the label.
 */
package com.privovio.community.page.newpost

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.privovio.community.model.newpost.ICancelLabelStock
import com.privovio.community.variable.forum.post.head.StockTag
import com.privovio.integration.databinding.CommunityLayoutNewPostLabelStockBinding
import java.lang.ref.WeakReference

class LabelStockViewHolder(
    private val binding: CommunityLayoutNewPostLabelStockBinding,
    private val requestManager: RequestManager,
    private val iCancelLabelStock: WeakReference<ICancelLabelStock>
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(data: StockTag) {
        binding.labelStockNameTextView.text = data.stockName
        requestManager.load(data.stockImageUrl)
            .into(binding.labelStockTrendImageView)

        // Each bind replaces the listener, so a recycled holder reports its latest StockTag. Once
        // the listener is collected, taps do nothing.
        binding.cancelLabelStockTouchView.setOnClickListener {
            iCancelLabelStock.get()?.cancelLabelStock(data)
        }
    }
}
