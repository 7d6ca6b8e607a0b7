/*
 * Binds one video post into a list card. It shows the VIP icon when the price is positive, loads
 * the thumbnail through the given Glide request manager, and fills in the title and a formatted
 * release date. Clicks are sent to the weakly held video post view, and the style colours and icon
 * are reapplied on every bind.
 */
package com.privovio.community.page.video

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.model.video.IVideoPostView
import com.privovio.community.style.video.post.VideoPostCardStyle
import com.privovio.community.variable.video.VideoPost
import com.privovio.integration.databinding.CommunityLayoutVideoPostBinding
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale

internal class VideoPostViewHolder(private val binding: CommunityLayoutVideoPostBinding,
                                   private val style: VideoPostCardStyle,
                                   private val timeFormat: IFormatTime,
                                   private val requestManager: RequestManager,
                                   private val iVideoPostView: WeakReference<IVideoPostView>) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Runs inside the item view's scope, so setOnClickListener and context refer to the card's
     * root view.
     */
    fun onBind(data: VideoPost) = with(itemView) {
        //若為VIP則顯示Icon
        if (data.price > 0)
            binding.vipOnlyImageView.visibility = View.VISIBLE
        else
            binding.vipOnlyImageView.visibility = View.GONE

        //縮圖
        requestManager
            .load(data.thumbnailUrl)
            .into(binding.videoThumbnailImageView)
        //標題
        binding.videoTitleTextView.text = data.title
        //發佈日期
        binding.videoReleaseDateTextView.text = timeFormat.getDiffTimeText(Calendar.getInstance(Locale.TAIWAN), data.time, "yyyy/MM/dd")

        // The weak reference is read at click time, so if the video post view has already been
        // collected the click does nothing.
        setOnClickListener {
            iVideoPostView.get()?.clickToDetail(data)
        }

        // Runs after the data is set, so every rebind also restyles the recycled view.
        setUpStyle()
    }


    private fun setUpStyle() = with(itemView){
        // Style fields hold colour resource ids, which are resolved against the card's context.
        setBackgroundColor(ContextCompat.getColor(context, style.backgroundColor))
        binding.vipOnlyImageView.setImageResource(style.vipIcon)
        binding.videoTitleTextView.setTextColor(ContextCompat.getColor(context, style.titleTextColor))
        binding.videoReleaseDateTextView.setTextColor(ContextCompat.getColor(context, style.releaseTimeTextColor))
    }
}
