/*
 * Lists video posts and gives every holder the same card style, Glide request manager, weakly held
 * page view and one TimeFormat. DiffUtil treats posts with the same id as the same item and
 * rebinds one when any other field differs, so an updated post changes in place.
 */
package com.privovio.community.page.video

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.privovio.community.model.video.IVideoPostView
import com.privovio.community.style.video.post.VideoPostCardStyle
import com.privovio.community.utils.TimeFormat
import com.privovio.community.variable.video.VideoPost
import com.privovio.integration.databinding.CommunityLayoutVideoPostBinding
import java.lang.ref.WeakReference

/**
 * 影音頁的影片
 */
internal class VideoPostAdapter(
    private val cardStyle: VideoPostCardStyle,
    private val requestManager: RequestManager,
    private val videoPostView: WeakReference<IVideoPostView>
) : ListAdapter<VideoPost, VideoPostViewHolder>(object : DiffUtil.ItemCallback<VideoPost>() {
    override fun areItemsTheSame(oldItem: VideoPost, newItem: VideoPost) = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: VideoPost, newItem: VideoPost) = oldItem == newItem
}) {
    // Created once per adapter and shared by every holder it creates, rather than created per
    // bind.
    private val timeFormat = TimeFormat()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = VideoPostViewHolder(
        CommunityLayoutVideoPostBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        cardStyle,
        timeFormat,
        requestManager,
        videoPostView
    )

    override fun onBindViewHolder(holder: VideoPostViewHolder, position: Int) {
        holder.onBind(getItem(position))
    }
}
