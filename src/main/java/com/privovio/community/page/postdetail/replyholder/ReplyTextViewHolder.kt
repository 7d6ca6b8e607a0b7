/*
 * Binds one Reply into a text reply card. onBind first fills the author header, the linked message
 * text and the like footer, then applies the colors and icons from ReplyCardStyle. Every step runs
 * again on each bind, so a reused card does not keep the previous reply's ranking visibility,
 * click listeners or like tint. Like taps go to IReplyView through a weak reference, and avatar
 * taps go to CommunityOutEventManager.
 */
package com.privovio.community.page.postdetail.replyholder

import android.content.res.ColorStateList
import android.graphics.drawable.VectorDrawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.model.postdetail.IReplyView
import com.privovio.community.style.forum.detail.reply.ReplyCardStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.utils.TimeFormat
import com.privovio.community.variable.postdetail.Reply
import com.privovio.integration.databinding.CommunityLayoutReplyTextBinding
import java.lang.ref.WeakReference

class ReplyTextViewHolder(
    private val binding: CommunityLayoutReplyTextBinding,
    private val style: ReplyCardStyle,
    private val showUserRanking: ShowUserRanking,
    private val requestManager: RequestManager,
    private val timeFormat: TimeFormat,
    private val iReplyView: WeakReference<out IReplyView?>,
) : ReplyBaseViewHolder(binding.root, style) {
    /**
     * setLike and setLikeStyle both read footer.likeIsHighlight, so the tap listener and the like
     * tint always match the bound reply.
     */
    override fun onBind(data: Reply) {
        setHeader(data)
        setTextContent(data)
        setLike(data)
        setStyle(data)
    }

    private fun setHeader(data: Reply) {
        // Glide crops the avatar to a circle. Loading into the same ImageView replaces any request
        // still pending from the card's previous reply.
        requestManager.load(data.author.profileUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.profileImageView)
        // The lambda captures this bind's author, which is why the listener is set again on every
        // bind.
        binding.profileImageView.setOnClickListener {
            CommunityOutEventManager.sendAuthorAvatarClickEvent(
                itemView.context,
                data.author
            )
        }
        binding.authorNameTextView.text = data.author.displayName
        // The group is hidden first, so it stays hidden when the author has no ranking, even if
        // this reused card showed one before.
        binding.rankingGroup.isVisible = false
        data.author.ranking?.let { userRanking ->
            val isShowRanking = showUserRanking.isShowRanking(userRanking)
            binding.rankingGroup.isVisible = isShowRanking
            if (isShowRanking) {
                binding.authorRankingTextView.text = userRanking.displayName
                val icon = ResourcesCompat.getDrawable(
                    itemView.resources,
                    userRanking.iconDrawable,
                    null
                )
                // Only a VectorDrawable result is set. Any other type, or null, leaves the icon
                // view unchanged. setHeaderStyle tints whatever image the view holds.
                if (icon is VectorDrawable) {
                    binding.authorRankingIconImageView.setImageDrawable(icon)
                }
            }
        }
        // The relative time is measured from getNowCal at bind time, so the text changes only when
        // the card is bound again.
        binding.replyCreateTimeTextView.text = timeFormat.getDiffTimeText(
            getNowCal(),
            data.createTime,
            null
        )
    }

    private fun setTextContent(data: Reply) {
        // A null message text becomes an empty string, so setHyperlinkTextView always receives a
        // non-null value.
        setHyperlinkTextView(binding.replyContentTextView, data.message.text.orEmpty())
    }

    private fun setLike(data: Reply) {
        binding.likeReplyCountTextView.text = checkReplyLikeCount(data.footer.likeCount)
        // A highlighted like clears the listener, so this card cannot send clickLikeReply again
        // for that reply.
        if (data.footer.likeIsHighlight) {
            binding.likeReplyTouchView.setOnClickListener(null)
        } else {
            binding.likeReplyTouchView.setOnClickListener {
                // If the IReplyView has been collected, get() returns null and the tap does
                // nothing.
                iReplyView.get()?.clickLikeReply(data)
            }
        }
    }

    private fun setStyle(data: Reply) {
        // Color resource ids are resolved against the item view's context, so they follow its
        // current theme.
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, style.backgroundColor))
        setHeaderStyle()
        setContentStyle()
        setLikeStyle(data)
    }

    private fun setHeaderStyle() {
        binding.authorNameTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.headerStyle.nameTextColor
            )
        )
        binding.authorRankingIconImageView.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                itemView.context,
                style.headerStyle.rankingIconTintColor
            )
        )
        binding.authorRankingTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.headerStyle.rankingTextColor
            )
        )
        binding.replyCreateTimeTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.headerStyle.timeTextColor
            )
        )
    }

    private fun setContentStyle() {
        binding.replyContentTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.contentStyle.contentTextColor
            )
        )
    }

    private fun setLikeStyle(data: Reply) {
        binding.likeReplyIconImageView.setImageResource(style.footerStyle.likeIcon)
        // The icon and the count share one tint. It is likeActiveColor when highlighted and
        // likeNonActiveColor otherwise.
        if (data.footer.likeIsHighlight) {
            setLikeIconTextTint(
                style.footerStyle.likeActiveColor,
                binding.likeReplyIconImageView,
                binding.likeReplyCountTextView
            )
        } else {
            setLikeIconTextTint(
                style.footerStyle.likeNonActiveColor,
                binding.likeReplyIconImageView,
                binding.likeReplyCountTextView
            )
        }
    }
}
