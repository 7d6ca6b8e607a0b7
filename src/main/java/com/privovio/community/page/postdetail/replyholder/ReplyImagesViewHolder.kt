/*
 * Fills one reply row from a Reply, covering the author header, the text and image content and the
 * like control, and then applies colors from ReplyCardStyle. onBind calls setHeader, setContent,
 * setLike and setStyle in that order. Each bind sets visibility, text, images and click listeners
 * again, so a view that held another reply shows only the current one. Photo taps go to
 * IForumPostView and like taps go to IReplyView. Both are held through WeakReference, and a tap
 * does nothing once its target has been cleared.
 */
package com.privovio.community.page.postdetail.replyholder

import android.content.res.ColorStateList
import android.graphics.drawable.VectorDrawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.model.forum.IForumPostView
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.model.postdetail.IReplyView
import com.privovio.community.style.forum.detail.reply.ReplyCardStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.utils.TimeFormat
import com.privovio.community.variable.postdetail.Reply
import com.privovio.integration.databinding.CommunityLayoutReplyImagesBinding

import java.lang.ref.WeakReference

internal class ReplyImagesViewHolder(
    private val binding: CommunityLayoutReplyImagesBinding,
    private val style: ReplyCardStyle,
    private val showUserRanking: ShowUserRanking,
    private val requestManager: RequestManager,
    private val timeFormat: TimeFormat,
    private val iReplyView: WeakReference<out IReplyView?>,
    private val postView: WeakReference<out IForumPostView?>
) : ReplyBaseViewHolder(binding.root, style = style) {

    // Format for the count of images beyond the first three
    private val moreTextStringTemplate by lazy { "+%d" }

    /**
     * Content and listeners are set before setStyle runs. setLikeStyle reads the same
     * likeIsHighlight flag that setLike uses, so the icon color and the click behavior always
     * agree.
     */
    override fun onBind(data: Reply) {
        setHeader(data)
        setContent(data)
        setLike(data)
        setStyle(data)
    }

    private fun setHeader(data: Reply) {
        // Glide loads the avatar with a circle crop. A tap sends an author-avatar event with the
        // row's context and the author of this reply.
        requestManager.load(data.author.profileUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.profileImageView)
        binding.profileImageView.setOnClickListener {
            CommunityOutEventManager.sendAuthorAvatarClickEvent(
                context = itemView.context,
                author = data.author
            )
        }
        binding.authorNameTextView.text = data.author.displayName

        // Rank is hidden unless the author has a ranking that is shown; the icon is only replaced
        // when the resource loads as a VectorDrawable.
        binding.rankingGroup.visibility = View.GONE
        data.author.ranking?.let { ranking ->
            val showRanking = showUserRanking.isShowRanking(ranking)
            binding.rankingGroup.visibility = if (showRanking) View.VISIBLE else View.GONE
            if (showRanking) {
                binding.authorRankingTextView.text = ranking.displayName
                (ResourcesCompat.getDrawable(
                    itemView.resources,
                    ranking.iconDrawable,
                    null
                ) as? VectorDrawable)?.let {
                    binding.authorRankingIconImageView.setImageDrawable(it)
                }
            }
        }
        // The time text is the gap between the current time from getNowCal and the reply's
        // createTime, as formatted by TimeFormat.
        binding.replyCreateTimeTextView.text =
            timeFormat.getDiffTimeText(getNowCal(), data.createTime, null)
    }

    private fun setContent(data: Reply) {
        setTextContent(data)
        setImageContent(data)
    }

    private fun setTextContent(data: Reply) {
        // orEmpty turns a null message text into an empty string, so the text view is still
        // overwritten.
        setHyperlinkTextView(
            textView = binding.replyContentTextView,
            text = data.message.text.orEmpty()
        )
    }

    private fun setImageContent(data: Reply) {
        // A null image list returns before any group is touched. An empty list matches the 0
        // branch and changes nothing.
        val images = data.message.images ?: return
        when (images.size) {
            0 -> Unit
            1 -> {
                binding.communityThreeMoreImagesGroup.hide()
                binding.communityTwoImagesGroup.hide()
                // Only the view for the current count is shown, and the other layouts are hidden.
                // The grid loads the small thumbnailImageUrl, but a tap passes the full imageUrl
                // and the tapped view to clickPhoto.
                binding.contentSingleImageView.show()
                val firstImage = images.first()
                requestManager.load(firstImage.thumbnailImageUrl)
                    .apply(RequestOptions.centerInsideTransform())
                    .into(binding.contentSingleImageView)
                binding.contentSingleImageView.setOnClickListener {
                    postView.get()?.clickPhoto(firstImage.imageUrl, it)
                }
            }
            2 -> {
                binding.communityThreeMoreImagesGroup.hide()
                binding.contentSingleImageView.hide()
                binding.communityTwoImagesGroup.show()
                images.first().run {
                    requestManager.load(thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(binding.contentLeftTwoImageView)
                    binding.contentLeftTwoImageView.setOnClickListener {
                        postView.get()?.clickPhoto(imageUrl, it)
                    }
                }

                // With exactly two images, last() is the same element as images[1].
                images.last().run {
                    requestManager.load(thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(binding.contentRightTwoImageView)
                    binding.contentRightTwoImageView.setOnClickListener {
                        postView.get()?.clickPhoto(imageUrl, it)
                    }
                }
            }
            3 -> {
                binding.contentSingleImageView.hide()
                binding.communityTwoImagesGroup.hide()
                // Exactly three images fill the grid with nothing left over, so the dimming filter
                // and the count label are hidden.
                binding.threeMoreImagesFilterView.hide()
                binding.threeMoreImagesTextView.hide()
                binding.communityThreeMoreImagesGroup.show()
                images[0].run {
                    requestManager.load(thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(binding.contentLeftThreeMoreImageView)
                    binding.contentLeftThreeMoreImageView.setOnClickListener {
                        postView.get()?.clickPhoto(imageUrl, it)
                    }
                }

                images[1].run {
                    requestManager.load(thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(binding.contentRightTopThreeMoreImageView)
                    binding.contentRightTopThreeMoreImageView.setOnClickListener {
                        postView.get()?.clickPhoto(imageUrl, it)
                    }
                }

                images[2].run {
                    requestManager.load(thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(binding.contentRightBottomThreeMoreImageView)
                    binding.contentRightBottomThreeMoreImageView.setOnClickListener {
                        postView.get()?.clickPhoto(imageUrl, it)
                    }
                }
            }
            else -> {
                binding.contentSingleImageView.hide()
                binding.communityTwoImagesGroup.hide()
                binding.communityThreeMoreImagesGroup.show()
                // With more than three images, only the first three are drawn. The filter and
                // label on the bottom-right cell show how many are left.
                binding.threeMoreImagesFilterView.show()
                binding.threeMoreImagesTextView.show()
                images[0].run {
                    requestManager.load(thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(binding.contentLeftThreeMoreImageView)
                    binding.contentLeftThreeMoreImageView.setOnClickListener {
                        postView.get()?.clickPhoto(imageUrl, it)
                    }
                }

                images[1].run {
                    requestManager.load(thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(binding.contentRightTopThreeMoreImageView)
                    binding.contentRightTopThreeMoreImageView.setOnClickListener {
                        postView.get()?.clickPhoto(imageUrl, it)
                    }
                }

                images[2].run {
                    requestManager.load(thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(binding.contentRightBottomThreeMoreImageView)
                    binding.contentRightBottomThreeMoreImageView.setOnClickListener {
                        postView.get()?.clickPhoto(imageUrl, it)
                    }
                }

                // The label shows the images past the first three. For example, six images give 6
                // - 3 = 3, which is formatted as "+3".
                binding.threeMoreImagesTextView.text =
                    String.format(moreTextStringTemplate, images.size - 3)
            }
        }
    }

    private fun setLike(data: Reply) {
        // The like count text comes from checkReplyLikeCount applied to footer.likeCount.
        binding.likeReplyCountTextView.text = checkReplyLikeCount(data.footer.likeCount)
        if (data.footer.likeIsHighlight) {
            // A highlighted like gets a null listener, which also removes any listener left from
            // an earlier bind, so taps do nothing. Otherwise a tap sends this reply to
            // clickLikeReply.
            binding.likeReplyTouchView.setOnClickListener(null)
        } else {
            binding.likeReplyTouchView.setOnClickListener {
                iReplyView.get()
                    ?.clickLikeReply(reply = data)
            }
        }
    }

    private fun setStyle(data: Reply) {
        // Every style field is read as a color resource id and turned into a color through
        // ContextCompat.getColor with the row's context.
        itemView.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                style.backgroundColor
            )
        )
        setHeaderStyle()
        setContentStyle()
        setLikeStyle(data = data)
    }

    private fun setHeaderStyle() {
        binding.authorNameTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.headerStyle.nameTextColor
            )
        )

        // The rank icon tint is set even when the ranking group is hidden, so it is ready if a
        // later bind shows the group.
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
        // The like icon resource is set on every bind, and then the color is chosen.
        binding.likeReplyIconImageView.setImageResource(style.footerStyle.likeIcon)
        binding.run {
            // The if expression returns the active color for a highlighted like and the non-active
            // color otherwise. The inner run receives that color as this and passes it to
            // setLikeIconTextTint with the icon and count views.
            if (data.footer.likeIsHighlight) {
                style.footerStyle.likeActiveColor
            } else {
                style.footerStyle.likeNonActiveColor
            }.run {
                setLikeIconTextTint(this, likeReplyIconImageView, likeReplyCountTextView)
            }
        }
    }
}
