/*
 * Shows a list of ShowSticker images in a RecyclerView, loading each one with the injected Glide
 * RequestManager and reporting taps through onItemClick. ListAdapter compares each submitted list
 * against the previous one using DIFF_CALLBACK. Both callbacks use equality, so a sticker whose
 * fields change counts as one removed item plus one inserted item, not an updated item. There is a
 * single view type, and onCreateViewHolder turns it into a holder. The click listener is attached
 * once per holder and reads the holder's position at the moment of the click.
 */
package com.privovio.community.page.livestream.detail.sticker.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.privovio.community.variable.livestream.ShowSticker
import com.privovio.integration.R

class StickerAdapter(private val glide: RequestManager) :
    ListAdapter<ShowSticker, RecyclerView.ViewHolder>(
        DIFF_CALLBACK
    ) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ShowSticker>() {
            override fun areItemsTheSame(oldItem: ShowSticker, newItem: ShowSticker): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: ShowSticker, newItem: ShowSticker): Boolean =
                oldItem == newItem
        }
    }

    var onItemClick: ((Int, ShowSticker) -> Unit)? = null

    /**
     * Using the layout id as the view type lets onCreateViewHolder inflate straight from it, and
     * every position returns this same value.
     */
    override fun getItemViewType(position: Int): Int =
        R.layout.community_item_sticker

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            R.layout.community_item_sticker -> {
                return ContentItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.community_item_sticker, parent, false)
                )
            }
            else -> throw IllegalArgumentException("未知類型")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContentItemViewHolder -> {
                val item = getItem(position)
                holder.bindTo(item)
            }
        }
    }

    private inner class ContentItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val stickerImageView: ImageView = view.findViewById(R.id.sticker_imageView)

        init {
            stickerImageView.setOnClickListener {
                // The position is NO_POSITION while the holder is detached or an update is
                // pending, and calling getItem with that value would throw.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The position is read at click time rather than captured in bindTo, so after
                // items move the callback still receives the item now shown.
                onItemClick?.invoke(bindingAdapterPosition, getItem(bindingAdapterPosition))
            }
        }

        fun bindTo(item: ShowSticker) {
            item.run {
                val url = url
                // Glide clears any earlier request on the same ImageView, so a recycled holder
                // does not show an image that arrives late for its previous sticker.
                glide.load(url).into(stickerImageView)
            }
        }
    }
}
