/*
 * Turns a list of LiveStreamPost items into rows using ListAdapter's diffing. Each row's view
 * holder receives the shared time formatter, the Glide request manager and the weak callback
 * reference, and all drawing is left to LiveStreamPostViewHolder.onBind.
 */
package com.privovio.community.page.livestream

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.bumptech.glide.RequestManager
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.model.livestream.ILiveStreamPostView
import com.privovio.community.utils.TimeFormat
import com.privovio.community.variable.livestream.LiveStreamPost
import com.privovio.integration.databinding.CommunityLayoutLiveStreamPostBinding
import java.lang.ref.WeakReference

internal class LiveStreamPostAdapter(
    diffItemCallback: DiffUtil.ItemCallback<LiveStreamPost> = object :
        DiffUtil.ItemCallback<LiveStreamPost>() {
        /**
         * Rows are matched by id, so a post whose fields change but whose id stays the same keeps
         * its row.
         */
        override fun areItemsTheSame(oldItem: LiveStreamPost, newItem: LiveStreamPost): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: LiveStreamPost,
            newItem: LiveStreamPost
        ): Boolean {
            // This relies on LiveStreamPost.equals to decide whether the row needs rebinding.
            return oldItem == newItem
        }

        /**
         * A non-null payload lets the default item animator rebind the existing holder instead of
         * cross-fading to a new one. Because the payload overload is not overridden, the full
         * onBindViewHolder below still runs.
         */
        override fun getChangePayload(oldItem: LiveStreamPost, newItem: LiveStreamPost): Any? {
            return 0
        }
    },
    private val timeFormat: IFormatTime = TimeFormat(),
    private val requestManager: RequestManager,
    private val iLiveStreamPostView: WeakReference<ILiveStreamPostView>
) : ListAdapter<LiveStreamPost, LiveStreamPostViewHolder>(diffItemCallback) {

    // Each new holder gets the same formatter, request manager and callback reference instances.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LiveStreamPostViewHolder {
        return CommunityLayoutLiveStreamPostBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let { binding ->
            LiveStreamPostViewHolder(
                binding,
                timeFormat,
                requestManager,
                iLiveStreamPostView
            )
        }
    }

    override fun onBindViewHolder(holder: LiveStreamPostViewHolder, position: Int) {
        val liveStreamPost = getItem(position)
        holder.onBind(post = liveStreamPost)
    }
}
