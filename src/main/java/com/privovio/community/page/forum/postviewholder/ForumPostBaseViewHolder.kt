/*
 * Shared base for post card view holders that subclasses bind with data of type T. It formats like
 * and reply counts, tints a footer icon and its text with one color, and measures how many lines a
 * text view takes at a given width. It also shows stock tags in a nested horizontal list. That
 * list is set up lazily on first use with a recycled view pool passed in from outside, so tag rows
 * can be reused across cards. Later binds only submit a new list, and DiffUtil updates the rows.
 */
package com.privovio.community.page.forum.postviewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.privovio.community.style.forum.post.ForumPostCardStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.variable.forum.post.head.StockTag
import com.privovio.integration.databinding.CommunityLayoutStockTagBinding
import java.util.Calendar
import java.util.Locale

/**
 * 貼文卡片：作者列、內文與底部按鈕的共同部分
 */
abstract class ForumPostBaseViewHolder<T>(
    view: View,
    protected val style: ForumPostCardStyle,
    protected val showUserRanking: ShowUserRanking,
    private val stockTagPool: RecyclerView.RecycledViewPool,
    protected val requestManager: RequestManager
) : ForumBaseViewHolder(view) {

    /**
     * 顯示時間的基準（現在）
     */
    protected val nowCal: Calendar
        get() = Calendar.getInstance(Locale.TAIWAN)

    abstract fun onBind(data: T)

    abstract fun setStyle(data: T)

    /**
     * 讚數、回覆數：0 不顯示數字，超過 999 顯示 999+
     */
    protected fun checkFooterCount(count: Int): String = when {
        // Zero and negative counts both give an empty string, so the footer shows only the icon.
        count <= 0 -> ""
        // For example 1000 gives "999+", while 999 itself falls through and shows "999".
        count > MAX_COUNT -> "$MAX_COUNT+"
        else -> count.toString()
    }

    protected fun setFooterIconTextTint(@ColorRes color: Int, imageTintView: ImageView, textTintView: TextView) {
        // The color resource is resolved once against the item's context, and the same color goes
        // to both the icon tint and the text, so they always match.
        val tint = ContextCompat.getColor(itemView.context, color)
        imageTintView.imageTintList = ColorStateList.valueOf(tint)
        textTintView.setTextColor(tint)
    }

    /**
     * [textView] 以 [width] 寬排版時的行數
     */
    protected fun measureTextViewLineCount(textView: TextView, width: Int): Int {
        // An EXACTLY width forces wrapping at that width, and an UNSPECIFIED height lets the view
        // lay out every line instead of clipping to a parent height.
        textView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // lineCount comes from the layout built by the measure call above, so the two steps must
        // stay in this order.
        return textView.lineCount
    }

    protected fun setStockTags(stockTags: List<StockTag>, recyclerView: RecyclerView) {
        // The adapter is null only the first time this RecyclerView is bound; a recycled card
        // keeps its adapter, so the setup below runs once per RecyclerView.
        if (recyclerView.adapter == null) {
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // Sharing the pool passed in lets tag rows scrolled off one card be reused by another
            // card.
            recyclerView.setRecycledViewPool(stockTagPool)
            recyclerView.adapter = StockTagAdapter(requestManager)
        }
        (recyclerView.adapter as StockTagAdapter).submitList(stockTags)
    }

    private class StockTagAdapter(private val requestManager: RequestManager) :
        ListAdapter<StockTag, StockTagViewHolder>(object : DiffUtil.ItemCallback<StockTag>() {
            /**
             * Tags with the same stockKey count as the same row; areContentsTheSame then redraws
             * it when any other field differs under equals.
             */
            override fun areItemsTheSame(oldItem: StockTag, newItem: StockTag) = oldItem.stockKey == newItem.stockKey
            override fun areContentsTheSame(oldItem: StockTag, newItem: StockTag) = oldItem == newItem
        }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StockTagViewHolder(
            CommunityLayoutStockTagBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            requestManager
        )

        override fun onBindViewHolder(holder: StockTagViewHolder, position: Int) = holder.onBind(getItem(position))
    }

    private companion object {
        const val MAX_COUNT = 999
    }
}
