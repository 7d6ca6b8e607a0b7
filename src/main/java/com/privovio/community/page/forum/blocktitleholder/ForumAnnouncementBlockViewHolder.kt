/*
 * Renders a collapsible announcement section header in a forum list. The constructor wires a fold
 * toggle on the header's click area, and onBind fills the title, its visibility and the style
 * colours from a BlockTitle item. The click area's selected flag holds the fold state: it starts
 * true and flips on every tap before the listener is told through a weak reference. The arrow then
 * rotates to match. When the referenced view has been collected, a tap still flips the state and
 * animates but notifies no one.
 */
package com.privovio.community.page.forum.blocktitleholder

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.core.content.ContextCompat
import com.privovio.community.model.forum.IForumAnnouncementView
import com.privovio.community.page.forum.postviewholder.ForumBaseViewHolder
import com.privovio.community.style.forum.blocktitle.ForumBlockTitleStyle
import com.privovio.community.variable.forum.post.BlockTitle
import com.privovio.community.variable.forum.post.ForumViewData
import com.privovio.integration.databinding.CommunityLayoutForumBlockTitleBinding
import java.lang.ref.WeakReference

/**
 * 公告
 *
 */
internal class ForumAnnouncementBlockViewHolder(
    private val binding: CommunityLayoutForumBlockTitleBinding,
    private val titleView: WeakReference<IForumAnnouncementView>,
    private val forumBlockTitleStyle: ForumBlockTitleStyle
): ForumBaseViewHolder(binding.root) {

    init {
        binding.textHeadInclude.folderHeadFoldStateImageView.visibility = View.VISIBLE
        // Selected means folded, so the first tap reports isFold = false and plays the 0→180
        // rotation.
        binding.textHeadInclude.folderClickView.isSelected = true
        binding.textHeadInclude.folderClickView.setOnClickListener {
            it.isSelected = !it.isSelected
            titleView.get()?.clickFoldButton(view = it, isFold = it.isSelected)
            if (!it.isSelected) {
                // Unfolding turns the arrow half a turn about its centre. fillAfter keeps it at
                // 180° after the 500 ms animation ends instead of snapping back to 0°.
                binding.textHeadInclude.folderHeadFoldStateImageView.startAnimation(
                    RotateAnimation(
                        0f,
                        180f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    ).apply {
                        fillAfter = true
                        duration = 500
                        interpolator = AccelerateInterpolator()
                    }
                )
            } else {
                // Folding continues from 180° to 360°, which leaves the arrow looking as it did at
                // rest, so repeated taps alternate between these two animations.
                binding.textHeadInclude.folderHeadFoldStateImageView.startAnimation(
                    RotateAnimation(
                        180f,
                        360f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    ).apply {
                        fillAfter = true
                        duration = 500
                        interpolator = AccelerateInterpolator()
                    }
                )
            }
        }
    }

    fun onBind(forumViewData: ForumViewData) {
        // This cast is unchecked: binding any ForumViewData that is not a BlockTitle throws
        // ClassCastException.
        val blockTitle = forumViewData as BlockTitle
        binding.textHeadInclude.folderHeadTitleTextView.text = blockTitle.titleName
        binding.showLayout.visibility = if (blockTitle.isShowTitle) View.VISIBLE else View.GONE
        binding.textHeadInclude.folderHeadTitleTextView.setTextColor(
            ContextCompat.getColor(itemView.context, forumBlockTitleStyle.titleTextColor)
        )
        binding.textHeadInclude.root.setBackgroundColor(
            ContextCompat.getColor(itemView.context, forumBlockTitleStyle.backgroundColor)
        )
        binding.textHeadInclude.folderHeadFoldStateImageView.setImageResource(forumBlockTitleStyle.foldArrow)
    }
}
