/*
 * Binds one WritingPost into a RecyclerView row. onBind fills the image, title, source URL, VIP
 * marker, view count and formatted create time from the item, and wires a row click that reports
 * the row's current adapter position. It then calls setUpStyle, which applies colors and the VIP
 * icon from the injected WritingPostCardStyle. Style is reapplied on every bind, so a recycled
 * holder always ends up with the card's styling.
 */
package com.privovio.community.page.writing

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.style.writing.post.WritingPostCardStyle
import com.privovio.community.variable.writing.WritingPost
import com.privovio.integration.databinding.CommunityLayoutWritingPostBinding

class WritingPostViewHolder(
    private val binding: CommunityLayoutWritingPostBinding,
    private val style: WritingPostCardStyle,
    private val timeFormat: IFormatTime,
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(item: WritingPost, onItemClick: ((Int, WritingPost) -> Unit)? = null) {

        // The listener is replaced on each bind. The position is read when the click happens
        // rather than captured at bind, so the callback gets the row's current place after items
        // are inserted or removed.
        binding.root.setOnClickListener {
            val adapterPosition = bindingAdapterPosition
            // NO_POSITION is returned once the holder is detached or its item has been removed but
            // not yet laid out, and such clicks are dropped.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                onItemClick?.invoke(adapterPosition, item)
            }
        }

        Glide.with(itemView.context)
            .load(item.imageUrl)
            .apply(RequestOptions.centerCropTransform())
            .into(binding.writingImageContentImageView)

        binding.writingPostTitleTextView.text = item.title
        binding.writingPostSourceUrlTextView.text = item.targetPageUrl

        // Both branches set visibility, so a recycled row that showed the VIP icon for a paid item
        // hides it again. A price of 0 or below means GONE.
        if (item.price > 0) {
            binding.vipOnlyImageView.visibility = View.VISIBLE
        } else {
            binding.vipOnlyImageView.visibility = View.GONE
        }
        binding.viewCountTextView.text = item.viewCount.toString()
        binding.createTimeTextView.text = timeFormat.getTimeText(item.createTime, null)

        setUpStyle()
    }

    /**
     * Style fields hold resource ids that are resolved through the item view's context on each
     * call before they are applied.
     */
    private fun setUpStyle() {
        binding.root.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                style.backgroundColor,
            )
        )
        binding.vipOnlyImageView.setImageResource(style.vipIcon)
        binding.writingPostTitleTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.titleTextColor,
            )
        )
        binding.createTimeInfoTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.createTimeInfoTextColor,
            )
        )
        binding.createTimeTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.createTimeTextColor,
            )
        )
        binding.viewCountInfoTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.viewCountInfoTextColor,
            )
        )
        binding.viewCountTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.viewCountTextColor,
            )
        )
        binding.writingPostSourceUrlTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.sourceUrlTextColor,
            )
        )
    }
}
