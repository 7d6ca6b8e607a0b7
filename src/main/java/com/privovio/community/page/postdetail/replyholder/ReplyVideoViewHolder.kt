/*
 * Binds one Reply into the video reply card layout, following the same steps as
 * ReplyTextViewHolder. onBind fills the avatar, the name, the optional ranking and the relative
 * time. It then binds the message text through setHyperlinkTextView and sets up the like footer,
 * and setStyle applies the ReplyCardStyle colors last. setContent binds only the message text into
 * replyContentTextView. All listeners and visibility are set again on each bind, so a reused card
 * carries nothing over from the previous reply.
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
import com.privovio.integration.databinding.CommunityLayoutReplyVideoBinding
import java.lang.ref.WeakReference

/**
 * 顯示影片回文
 *
 * @property binding 要顯示的 UI layout
 * @property style UI 相關設定
 * @property showUserRanking 是否顯示會員等級
 * @property requestManager 圖片載入
 * @property timeFormat 時間格式化
 * @property iReplyView 回文相關 callback
 */
class ReplyVideoViewHolder(
    private val binding: CommunityLayoutReplyVideoBinding,
    private val style: ReplyCardStyle,
    private val showUserRanking: ShowUserRanking,
    private val requestManager: RequestManager,
    private val timeFormat: TimeFormat,
    private val iReplyView: WeakReference<out IReplyView?>,
) : ReplyBaseViewHolder(binding.root, style) {
    /**
     * Data binding comes before styling. setStyle needs only the style and the like flag, so the
     * order does not change the result, but each bind must run all four steps.
     */
    override fun onBind(data: Reply) {
        setHeader(data)
        setContent(data)
        setLike(data)
        setStyle(data)
    }

    private fun setHeader(data: Reply) {
        // The avatar is loaded with a circle crop. A new load into the same ImageView supersedes
        // the one left from an earlier bind.
        requestManager.load(data.author.profileUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.profileImageView)
        // The click sends this bind's author, so the listener is replaced on each bind instead of
        // being set once.
        binding.profileImageView.setOnClickListener {
            CommunityOutEventManager.sendAuthorAvatarClickEvent(
                itemView.context,
                data.author,
            )
        }

        binding.authorNameTextView.text = data.author.displayName
        // The group is reset to hidden before the check, so a missing ranking, or one rejected by
        // showUserRanking, never leaves an earlier reply's ranking on screen.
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
                // The drawable is applied only when it is a VectorDrawable. Other results,
                // including null, keep the icon view's current image.
                if (icon is VectorDrawable) {
                    binding.authorRankingIconImageView.setImageDrawable(icon)
                }
            }
        }
        // The creation time is compared with getNowCal when the card binds. The text does not
        // update until the next bind.
        binding.replyCreateTimeTextView.text = timeFormat.getDiffTimeText(
            getNowCal(),
            data.createTime,
            null
        )
    }

    /**
     * At present this delegates straight to setTextContent, which is the only content this holder
     * binds.
     */
    private fun setContent(data: Reply) {
        setTextContent(data)
    }

    private fun setTextContent(data: Reply) {
        // orEmpty turns a null message into "" before it reaches setHyperlinkTextView.
        setHyperlinkTextView(binding.replyContentTextView, data.message.text.orEmpty())
    }

    private fun setLike(data: Reply) {
        binding.likeReplyCountTextView.text = checkReplyLikeCount(data.footer.likeCount)

        // A highlighted like removes the listener, so a second tap cannot repeat clickLikeReply.
        // An unhighlighted like installs one that carries this Reply.
        if (data.footer.likeIsHighlight) {
            binding.likeReplyTouchView.setOnClickListener(null)
        } else {
            binding.likeReplyTouchView.setOnClickListener {
                // The weak reference may already be cleared. In that case get() yields null and
                // the tap is dropped.
                iReplyView.get()?.clickLikeReply(data)
            }
        }
    }

    private fun setStyle(data: Reply) {
        // The background and text colors are style resource ids, resolved through the item view's
        // context on every bind.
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
        // The like icon always comes from the style. Only the tint depends on likeIsHighlight, and
        // it is applied to both the icon and the count text.
        binding.likeReplyIconImageView.setImageResource(style.footerStyle.likeIcon)
        if (data.footer.likeIsHighlight) {
            setLikeIconTextTint(style.footerStyle.likeActiveColor, binding.likeReplyIconImageView, binding.likeReplyCountTextView)
        } else {
            setLikeIconTextTint(style.footerStyle.likeNonActiveColor, binding.likeReplyIconImageView, binding.likeReplyCountTextView)
        }
    }
}
