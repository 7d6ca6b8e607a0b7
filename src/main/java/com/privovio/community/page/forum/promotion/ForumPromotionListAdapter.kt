/*
 * Shows promotion cards in a list that is diffed by promotion id. Each holder looks up its views
 * once when it is created. On bind it applies the colors from the card style, the title, and a
 * creation time measured from now, then loads the image with the given Glide request manager.
 * Clicks go to the promotion view through a weak reference, so a click does nothing once that view
 * has been collected.
 */
package com.privovio.community.page.forum.promotion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.model.forum.IForumPromotionView
import com.privovio.community.style.forum.promotion.ForumPromotionStyle
import com.privovio.community.variable.forum.promotion.ForumPromotion
import com.privovio.integration.R
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale

/**
 * 社團頁首的推廣卡片（橫向）
 */
internal class ForumPromotionListAdapter(
    private val promotionStyle: ForumPromotionStyle.CardStyle,
    private val timeFormat: IFormatTime,
    private val requestManager: RequestManager,
    private val promotionView: WeakReference<IForumPromotionView>
) : ListAdapter<ForumPromotion, ForumPromotionListAdapter.PromotionViewHolder>(
    object : DiffUtil.ItemCallback<ForumPromotion>() {
        override fun areItemsTheSame(oldItem: ForumPromotion, newItem: ForumPromotion) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: ForumPromotion, newItem: ForumPromotion) = oldItem == newItem
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PromotionViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.community_layout_forum_header_promotion, parent, false)
    )

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) = holder.onBind(getItem(position))

    // It is an inner class so that onBind can read the adapter's style, time formatter, request
    // manager and promotion view reference.
    inner class PromotionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val titleTextView: TextView = view.findViewById(R.id.promotion_title_textView)
        private val createTimeTextView: TextView = view.findViewById(R.id.promotion_createTime_textView)
        private val imageView: ImageView = view.findViewById(R.id.promotion_image_content_imageView)

        fun onBind(promotion: ForumPromotion) {
            val context = itemView.context
            itemView.setBackgroundColor(ContextCompat.getColor(context, promotionStyle.backgroundColor))
            titleTextView.text = promotion.title
            titleTextView.setTextColor(ContextCompat.getColor(context, promotionStyle.titleTextColor))
            // The current time is taken at each bind, so the relative text reflects when the card
            // was bound and does not refresh while the card stays on screen.
            createTimeTextView.text = timeFormat.getDiffTimeText(Calendar.getInstance(Locale.TAIWAN), promotion.createTime, null)
            createTimeTextView.setTextColor(ContextCompat.getColor(context, promotionStyle.timeTextColor))
            // Glide ties the request to the target view, so a rebind replaces any earlier load
            // into this view.
            requestManager.load(promotion.imageUrl).into(imageView)
            // The listener is replaced on every bind, so it always captures the promotion
            // currently shown.
            itemView.setOnClickListener { promotionView.get()?.clickPromotion(promotion) }
        }
    }
}
