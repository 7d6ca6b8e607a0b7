/*
 * Shows one StockTag as a row: the stock name text, a trend image loaded by URL through the shared
 * Glide RequestManager, and a tap handler that forwards the tag to CommunityOutEventManager.
 */
package com.privovio.community.page.forum.postviewholder

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.variable.forum.post.head.StockTag
import com.privovio.integration.databinding.CommunityLayoutStockTagBinding

internal class StockTagViewHolder(
  private val binding: CommunityLayoutStockTagBinding,
  private val requestManager: RequestManager,
) : RecyclerView.ViewHolder(binding.root) {
  fun onBind(
    data: StockTag,
  ) {
    //設定股票名稱
    binding.stockTagNameTextView.text = data.stockName
    //設定股票漲跌圖片
    requestManager.load(data.stockImageUrl).into(binding.stockTagTrendImageView)

    //設定點擊Click
    itemView.setOnClickListener {
      // The listener captures this bind's data, so a recycled holder always reports the tag it was
      // last bound to.
      CommunityOutEventManager.sendStockTagClickEvent(
        itemView.context,
        data
      )
    }
  }
}
