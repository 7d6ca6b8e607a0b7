/*
 * Binds one video forum post into a recycled card: the author header, text that collapses to two
 * lines, a video thumbnail, footer counts and actions, then colors and icons from the card style.
 * onBind fills the header, message, footer and style in that order, then stores the holder in
 * itemView.tag. Every click is forwarded to the IForumPostView held through a WeakReference, so a
 * click does nothing once that view has been collected. A player view is added and removed from
 * outside through bindPlayer and unBindPlayerAndReset. setVideoContent reads the player
 * container's child count to decide whether the thumbnail should show.
 */
package com.privovio.community.page.forum.forumbaseviewholder

import android.content.res.ColorStateList
import android.graphics.drawable.VectorDrawable
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.privovio.community.model.forum.IFormatTime
import com.privovio.community.model.forum.IForumPostView
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.community.page.forum.postviewholder.ForumPostBaseViewHolder
import com.privovio.community.style.forum.post.ForumPostCardStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityLayoutForumPostFooterBinding
import com.privovio.integration.databinding.CommunityLayoutForumPostVideoBinding

import java.lang.ref.WeakReference

/**
 * contentWidth is the width that text is measured against when choosing between the full text and
 * two lines with a read-more label. postView is weak, so the holder never keeps the list screen
 * alive.
 */
open class ForumVideoBaseViewHolder(
    view: View,
    style: ForumPostCardStyle,
    showUserRanking: ShowUserRanking,
    stockTagPool: RecyclerView.RecycledViewPool,
    requestManager: RequestManager,
    private val contentWidth: Int,
    private val postView: WeakReference<IForumPostView>,
    private val timeFormat: IFormatTime
) : ForumPostBaseViewHolder<ForumPost>(
    view,
    style,
    showUserRanking,
    stockTagPool,
    requestManager
) {

    /**
     * Both bindings are built from the same root view, so that view must contain the ids of both
     * the footer layout and the video layout.
     */
    private val footerBinding = CommunityLayoutForumPostFooterBinding.bind(view)
    private val videoBinding = CommunityLayoutForumPostVideoBinding.bind(view)

    /**
     * setStyle runs after setFooter because the footer tint depends on the same like and reply
     * highlight flags. Storing the holder in the tag lets code that only has the item view reach
     * bindPlayer and the visibility toggles.
     */
    override fun onBind(data: ForumPost) {
        itemView.setOnClickListener {
            postView.get()?.clickDetail(data, itemView)
        }

        setHeader(data)
        setMessage(data)
        setFooter(data)
        setStyle(data)

        itemView.tag = this
    }

    // ================================ Header ================================
    private fun resetHeader() {
        videoBinding.apply {
            profileImageView.setImageResource(R.drawable.community_ic_post_profile_sample)
            authorNameTextView.setText(R.string.community_default_author_name)
            authorRankingTextView.setText(R.string.community_default_author_ranking)
            postCreateTimeTextView.setText(R.string.community_empty_text)
            moreActionTouchView.setOnClickListener(null)
        }
    }

    private fun setHeader(data: ForumPost) {
        resetHeader()
        itemView.apply {
            val author = data.header.author
            videoBinding.apply {
                authorNameTextView.text = author.displayName
                // Glide loads the avatar with a circle crop and replaces any request still pending
                // on the same ImageView.
                requestManager.load(author.profileUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .into(profileImageView)
                profileImageView.setOnClickListener {
                    CommunityOutEventManager.sendAuthorAvatarClickEvent(context, author)
                }
                author.ranking?.let { ranking ->
                    val isShowRanking = showUserRanking.isShowRanking(ranking)
                    // showUserRanking alone decides whether the ranking row shows. The label and
                    // icon are filled only when it is shown.
                    rankingGroup.visibility = if (isShowRanking) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    if (isShowRanking) {
                        authorRankingTextView.text = ranking.displayName
                        // The as? cast yields null for any drawable that is not a VectorDrawable.
                        // In that case both the tint and setImageDrawable are skipped.
                        val iconDrawable = ResourcesCompat.getDrawable(
                            context.resources,
                            ranking.iconDrawable,
                            null
                        ) as? VectorDrawable
                        iconDrawable?.apply {
                            setTint(
                                ContextCompat.getColor(
                                    itemView.context,
                                    R.color.community_forum_post_header_author_ranking_textColor
                                )
                            )
                            authorRankingIconImageView.setImageDrawable(iconDrawable)
                        }
                    }
                }
                postCreateTimeTextView.text = timeFormat.getDiffTimeText(
                    nowCal = nowCal,
                    startTime = data.createTime,
                    avoidDateTime = null
                )
                // Stock tags are set only when the header has a list. A null list leaves the tag
                // RecyclerView untouched.
                data.header.stockTags?.let { stockTags ->
                    setStockTags(stockTags, stockTagContainerRecyclerView)
                }
                moreActionTouchView.setOnClickListener {
                    // The style's bookmark flag is passed along with the post, so the more-action
                    // handler knows which option the footer offers.
                    postView.get()?.clickMoreAction(
                        data,
                        style.footerStyle.showBookmarkOption
                    )
                }
            }
        }
    }

    // ================================ Message ================================
    private fun setMessage(data: ForumPost) {
        setVideoContent(data)
        setTextContent(data)
    }

    private fun setTextContent(data: ForumPost) {
        val message = data.message
        videoBinding.apply {
            // A post without text shows the empty string and no read-more label. A recycled label
            // therefore never keeps an old expand listener.
            if (message.text == null) {
                contentTextView.setText(R.string.community_empty_text)
                readMoreTextView.hide()
                readMoreTextView.setOnClickListener(null)
            } else {
                setHyperlinkTextView(contentTextView, message.text)
                // maxLines is raised before measuring because a recycled view may still be capped
                // at 2 from the previous post.
                contentTextView.maxLines = Int.MAX_VALUE
                if (message.hasExpanded) {
                    readMoreTextView.setOnClickListener(null)
                    readMoreTextView.hide()
                } else {
                    // Example: unexpanded text that measures 5 lines is capped at 2, and read more
                    // is shown with a clickExpand listener. Text of 1 or 2 lines shows in full
                    // with no label. Once hasExpanded is true, the full text shows without
                    // measuring.
                    val lineCount = measureTextViewLineCount(contentTextView, contentWidth)
                    if (lineCount > 2) {
                        contentTextView.maxLines = 2
                        readMoreTextView.setOnClickListener {
                            postView.get()?.clickExpand(data)
                        }
                        readMoreTextView.show()
                    } else {
                        readMoreTextView.setOnClickListener(null)
                        readMoreTextView.hide()
                    }
                }
            }
        }
    }

    private fun setVideoContent(data: ForumPost) {
        // The thumbnail is cleared and hidden first, so a post with no video or no thumbnail URL
        // does not keep the previous post's image.
        requestManager.clear(videoBinding.videoThumbnailImageView)
        videoBinding.videoThumbnailImageView.hide()
        data.message.video?.let { video ->
            video.thumbnailImageUrl?.let { thumbnailUrl ->
                if (videoBinding.videoPlayContainerFrameLayout.childCount > 0) {
                    videoBinding.videoThumbnailImageView.hide()
                    videoBinding.videoLoadingProgressBar.hide()
                } else {
                    videoBinding.videoLoadingProgressBar.hide()
                    videoBinding.videoThumbnailImageView.show()
                }
                requestManager
                    .load(thumbnailUrl)
                    .into(videoBinding.videoThumbnailImageView)
            }
        }
    }

    // ================================ Footer ================================
    private fun resetFooter() {
        // Counts go back to zero and every footer listener is cleared before setFooter reapplies
        // them for the new post.
        footerBinding.apply {
            likeCountTextView.setText(R.string.community_zero_text)
            replyCountTextView.setText(R.string.community_zero_text)
            likeButton.setOnClickListener(null)
            discussButton.setOnClickListener(null)
            thirdOptionButton.setOnClickListener(null)
        }
    }

    private fun setFooter(data: ForumPost) {
        resetFooter()
        footerBinding.apply {
            likeCountTextView.text = checkFooterCount(data.footer.likeCount)
            replyCountTextView.text = checkFooterCount(data.footer.replyCount)
            // An already highlighted like gets no listener. Since resetFooter cleared it, tapping
            // like on a liked post does nothing.
            if (!data.footer.likeIsHighlight) {
                likeButton.setOnClickListener {
                    postView.get()?.likePost(data)
                }
            }
            discussButton.setOnClickListener {
                postView.get()?.clickToDiscuss(data, itemView)
            }
            thirdOptionButton.setOnClickListener {
                // The flag is read at click time and chooses between bookmark and share. It
                // matches setFooterStyle, which shows only the icon for that same option.
                if (style.footerStyle.showBookmarkOption) {
                    postView.get()?.clickBookmark(data)
                } else {
                    postView.get()?.sharePost(data)
                }
            }
        }
    }

    /**
     * Public toggles for the thumbnail. Unlike setVideoContent, they do not look at whether a
     * player is attached.
     */
    fun setThumbnailVisibility(isShow: Boolean) {
        if (isShow) {
            videoBinding.videoThumbnailImageView.show()
        } else {
            videoBinding.videoThumbnailImageView.hide()
        }
    }

    fun setProgressBarVisibility(isShow: Boolean) {
        if (isShow) {
            videoBinding.videoLoadingProgressBar.show()
        } else {
            videoBinding.videoLoadingProgressBar.hide()
        }
    }

    /**
     * The player view is added to the container and given focus. From then on, setVideoContent
     * sees a child and keeps the thumbnail hidden on rebind. Android's addView throws if
     * playerView still has a parent, so it must first be removed from any other card.
     */
    fun bindPlayer(playerView: View) {
        videoBinding.videoPlayContainerFrameLayout.addView(playerView)
        playerView.requestFocus()
    }

    /**
     * This undoes bindPlayer: the thumbnail is shown again, the spinner is hidden, and the player
     * view is removed and loses focus.
     */
    fun unBindPlayerAndReset(playerView: View) {
        videoBinding.videoThumbnailImageView.show()
        videoBinding.videoLoadingProgressBar.hide()
        videoBinding.videoPlayContainerFrameLayout.removeView(playerView)
        playerView.clearFocus()
    }

    override fun setStyle(data: ForumPost) {
        videoBinding.apply {
            // The background color comes from the style and is applied before the header, content
            // and footer styles.
            postContainerConstrainLayout.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    style.backgroundColor
                )
            )
            setHeaderStyle()
            setContentStyle()
            setFooterStyle(data)
        }
    }

    private fun setHeaderStyle() {
        videoBinding.apply {
            authorNameTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    style.headerStyle.nameTextColor
                )
            )
            // The style's ranking tint is set on the image view. It sits alongside the color that
            // setHeader tints onto the vector drawable itself.
            authorRankingIconImageView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    style.headerStyle.rankingIconTintColor
                )
            )
            authorRankingTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    style.headerStyle.rankingTextColor
                )
            )
            postCreateTimeTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    style.headerStyle.timeTextColor
                )
            )
            moreActionImageView.setImageResource(style.headerStyle.moreActionIcon)
            moreActionImageView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    style.headerStyle.moreActionIconTintColor
                )
            )
        }
    }

    private fun setContentStyle() {
        videoBinding.apply {
            contentTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    style.contentStyle.contentTextColor
                )
            )
            // readMoreText is a string resource from the style, so the label text can change per
            // card style.
            readMoreTextView.setText(style.contentStyle.readMoreText)
            readMoreTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    style.contentStyle.readMoreTextColor
                )
            )
        }
    }

    private fun setFooterStyle(data: ForumPost) {
        footerBinding.apply {
            likeIconImageView.setImageResource(style.footerStyle.likeIcon)
            // The like icon and count share one color. The active or non-active color is chosen by
            // likeIsHighlight, and the reply pair below works the same way with replyIsHighlight.
            if (data.footer.likeIsHighlight) {
                setFooterIconTextTint(
                    style.footerStyle.likeActiveColor,
                    likeIconImageView,
                    likeCountTextView
                )
            } else {
                setFooterIconTextTint(
                    style.footerStyle.likeNonActiveColor,
                    likeIconImageView,
                    likeCountTextView
                )
            }
            replyIconImageView.setImageResource(style.footerStyle.discussIcon)
            if (data.footer.replyIsHighlight) {
                setFooterIconTextTint(
                    style.footerStyle.discussActiveColor,
                    replyIconImageView,
                    replyCountTextView
                )
            } else {
                setFooterIconTextTint(
                    style.footerStyle.discussNonActiveColor,
                    replyIconImageView,
                    replyCountTextView
                )
            }
            shareImageView.setImageResource(style.footerStyle.shareIcon)
            shareImageView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    style.footerStyle.shareIconTintColor
                )
            )
            // The bookmark icon shows the post's saved state. The share icon is a single icon with
            // a fixed style tint.
            if (data.footer.isBookmark) {
                bookmarkImageView.setImageResource(style.footerStyle.bookmarkIcon)
            } else {
                bookmarkImageView.setImageResource(style.footerStyle.nonBookmarkIcon)
            }
            // Exactly one of the bookmark and share icons is visible, matching the action that
            // thirdOptionButton performs.
            val showBookmarkOption = style.footerStyle.showBookmarkOption
            bookmarkImageView.isVisible = showBookmarkOption
            shareImageView.isVisible = !showBookmarkOption
        }
    }
}
