/*
 * Runs autoplay in the forum list by moving a single inflated player view between video post
 * holders. addViewEventListener must be called first so playTarget has the RecyclerView, and
 * resumePlayer must run to create the player view. After that, each time scrolling settles, the
 * detector picks a target and the player moves there. stop detaches the player from the current
 * holder, releasePlayer also drops the view, and onDestroy additionally unregisters the scroll
 * listener.
 */
package com.privovio.community.page.forum

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.model.forum.IVideoPlayTargetDetector
import com.privovio.community.page.forum.postviewholder.ForumPostVideoViewHolder
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.integration.databinding.CommunityLayoutViewExoPlayerBinding

/**
 * 社團列表的自動播放：列表停下時，把播放畫面放進 [detect] 指出的影片貼文，移開時放回縮圖
 */
internal class ForumPlayVideo {

    /**
     * Supplies the target position and the data checks; while it is null, playTarget does nothing.
     */
    var detect: IVideoPlayTargetDetector<ForumPost>? = null

    private var recyclerView: RecyclerView? = null
    private var playerView: View? = null
    /**
     * Holder currently showing the player. It is compared by identity so the same target is not
     * rebound.
     */
    private var playingHolder: ForumPostVideoViewHolder? = null

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) playTarget()
        }
    }

    fun addViewEventListener(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    suspend fun resumePlayer(context: Context) {
        if (playerView == null) {
            playerView = CommunityLayoutViewExoPlayerBinding.inflate(LayoutInflater.from(context)).root
        }
        playTarget()
    }

    private fun playTarget() {
        val detector = detect ?: return
        val list = recyclerView ?: return
        val player = playerView ?: return
        // isEndOfList is true when the list can no longer scroll down (direction 1).
        val position = detector.getTargetPosition(isEndOfList = !detector.recyclerViewCanScrollVertically(1))
        // The position is kept only if it is non-negative, within range and its data needs
        // playing, and then only if its laid-out holder is a video holder. Otherwise holder is
        // null and playback simply stops.
        val holder = position.takeIf { it >= 0 && detector.isIndexAvailable(it) && detector.isDataNeedToPlay(detector.getData(it)) }
            ?.let { list.findViewHolderForAdapterPosition(it) as? ForumPostVideoViewHolder }
        // If the target is the holder already playing, or both are null, nothing changes.
        if (holder === playingHolder) return
        stop()
        holder ?: return
        holder.bindPlayer(player)
        holder.setThumbnailVisibility(false)
        playingHolder = holder
    }

    private fun stop() {
        val player = playerView ?: return
        playingHolder?.unBindPlayerAndReset(player)
        playingHolder = null
    }

    fun releasePlayer() {
        stop()
        playerView = null
    }

    fun onDestroy() {
        releasePlayer()
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView = null
    }
}
