/*
 * Binds one live-stream post into a list row. onBind reads the current moment once and points the
 * row click at the weakly held listener. It then fills the preview image and VIP badge, the status
 * or countdown overlay, and the text fields. Both status-dependent steps get the same Calendar, so
 * the countdown, status badge, time text and online count agree on one instant.
 */
package com.privovio.community.page.livestream

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.model.livestream.ILiveStreamPostView
import com.privovio.community.variable.livestream.LiveStreamPost
import com.privovio.community.variable.livestream.LiveStreamPost.Status
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityLayoutLiveStreamPostBinding
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale

/**
 * The listener sits behind a WeakReference, so the row does not keep it strongly reachable, and
 * clicks are dropped once it has been collected.
 */
class LiveStreamPostViewHolder(
    private val binding: CommunityLayoutLiveStreamPostBinding,
    private val timeFormat: IFormatTime,
    private val requestManager: RequestManager,
    private val iLiveStreamPostView: WeakReference<ILiveStreamPostView>
) : RecyclerView.ViewHolder(binding.root) {

    fun onBind(post: LiveStreamPost) {
        // Calendar.getInstance gives the current date and time. It is built once per bind so that
        // every setter below compares against exactly the same moment.
        val onlyDateCalendar = Calendar.getInstance(Locale.TAIWAN)
        itemView.setOnClickListener {
            // get() returns null once the listener has been collected, and the click then does
            // nothing.
            iLiveStreamPostView.get()?.clickDetail(post)
        }

        setPreview(post)
        setCountDown(post, onlyDateCalendar)
        setTextMessage(post, onlyDateCalendar)
    }

    private fun setPreview(post: LiveStreamPost) {
        // Glide replaces any earlier request into this ImageView when a new one starts, so a
        // recycled row does not end up showing the previous post's image.
        requestManager.load(post.previewImageUrl)
            .apply(
                RequestOptions
                    .centerCropTransform()
            )
            .into(binding.liveStreamPreviewImageView)

        // Both branches set visibility explicitly, so a recycled row never keeps the badge from an
        // earlier VIP post.
        if (post.isVip) {
            binding.liveStreamVipOnlyImageView.visibility = View.VISIBLE
        } else {
            binding.liveStreamVipOnlyImageView.visibility = View.GONE
        }
    }

    private fun setCountDown(post: LiveStreamPost, nowTime: Calendar) {
        // A null status changes nothing here, so the overlay views keep whatever state the
        // holder's previous bind left them in.
        when (post.nowStatus(nowTime)) {
            null -> {
                // nothing
            }
            // Before the start, the countdown block and the mask cover the preview while the
            // status badge is hidden.
            Status.PREPARE -> {
                binding.apply {
                    liveStreamStatusTextView.visibility = View.GONE
                    liveStreamCountDownContraintLayout.visibility = View.VISIBLE
                    liveStreamPreviewMaskView.visibility = View.VISIBLE
                    liveStreamCountDownTimeTextView.text = post.countDownFormat(nowTime)
                }
            }
            // While live, the preview is uncovered and only the badge is shown, tinted with the
            // VIP colour.
            Status.ING -> {
                binding.apply {
                    liveStreamCountDownContraintLayout.visibility = View.GONE
                    liveStreamPreviewMaskView.visibility = View.GONE
                    liveStreamStatusTextView.visibility = View.VISIBLE
                    liveStreamStatusTextView.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.community_vip
                        )
                    )
                    liveStreamStatusTextView.setText(R.string.community_live_ing_text)
                }
            }
            // After the end, the mask covers the preview again, unlike the live state, and the
            // badge takes a different tint and text.
            Status.END -> {
                binding.apply {
                    liveStreamCountDownContraintLayout.visibility = View.GONE
                    liveStreamPreviewMaskView.visibility = View.VISIBLE
                    liveStreamStatusTextView.visibility = View.VISIBLE
                    liveStreamStatusTextView.backgroundTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.community_more
                        )
                    )

                    liveStreamStatusTextView.setText(R.string.community_live_end_info_text)
                }
            }
        }
    }

    private fun setTextMessage(post: LiveStreamPost, nowTime: Calendar) {
        binding.liveStreamTitleTextView.text = post.title
        // The current moment is passed as startTime and the post's start as endTime, and the
        // pattern goes through to the formatter unchanged.
        binding.liveStreamTimeTextView.text = timeFormat.getDiffTimeText(
            startTime = nowTime,
            endTime = post.startTime,
            format = "yyyy/MM/dd HH:mm"
        )

        // The status is recomputed from the same Calendar, so it matches the branch setCountDown
        // took for this bind.
        when (post.nowStatus(nowTime)) {
            null -> {
                //nothing
            }
            Status.PREPARE -> {
                binding.liveStreamOnlineCountTextView.setText(R.string.community_live_online_count_none)
            }
            // The online count is written only while live. Upcoming and ended posts show "-".
            Status.ING -> {
                binding.liveStreamOnlineCountTextView.text = post.onlineCount.toString()
            }
            Status.END -> {
                binding.liveStreamOnlineCountTextView.setText(R.string.community_live_online_count_none)
            }
        }
    }
}
