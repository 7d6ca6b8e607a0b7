/*
 * Binds a forum post that carries a video into a recycled list item. It fills the header (author,
 * avatar, ranking badge, relative time, stock tags, more-action), the text body with a two-line
 * collapse and read-more control, the video thumbnail, and the footer counts with like, discuss
 * and bookmark-or-share actions. onBind runs setHeader, setMessage and setFooter before setStyle,
 * so colors and icons are applied after content and listeners are in place. User actions go to an
 * IForumPostView held through a WeakReference, so a click after that view is collected does
 * nothing. Outside code can attach and detach a player view through bindPlayer and
 * unBindPlayerAndReset, and setVideoContent reads the container's child count to decide whether
 * the thumbnail stays visible.
 */
package com.privovio.community.page.forum.postviewholder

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
import com.privovio.community.style.forum.post.ForumPostCardStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityLayoutForumPostFooterBinding
import com.privovio.integration.databinding.CommunityLayoutForumPostVideoBinding

import java.lang.ref.WeakReference

/**
 * 文章有影片的 ViewHolder
 *
 * @property postView 文章回覆的一些動作實作
 * @property timeFormat 格式化文章的發文時間
 * @property isNotNeedShowMore 文章內容超過兩行不需要顯示更多按鈕
 */

open class ForumPostVideoViewHolder(
    view: View,
    style: ForumPostCardStyle,
    showUserRanking: ShowUserRanking,
    stockTagPool: RecyclerView.RecycledViewPool,
    requestManager: RequestManager,
    private val contentWidth: Int,
    private val postView: WeakReference<IForumPostView>,
    private val timeFormat: IFormatTime,
    private val isNotNeedShowMore: Boolean = false
) : ForumPostBaseViewHolder<ForumPost>(view, style, showUserRanking, stockTagPool, requestManager) {

    /**
     * Both bindings bind the same root view, so the video layout and the footer layout are
     * expected to live inside one inflated item.
     */
    private val videoBinding: CommunityLayoutForumPostVideoBinding =
        CommunityLayoutForumPostVideoBinding.bind(view)
    private val footerBinding: CommunityLayoutForumPostFooterBinding =
        CommunityLayoutForumPostFooterBinding.bind(view)

    /**
     * Every listener captures this call's data, and each rebind replaces the listeners, so a click
     * reports the post currently shown.
     */
    override fun onBind(data: ForumPost) {
        itemView.setOnClickListener {
            postView.get()?.clickDetail(data, itemView)
        }
        setHeader(data)
        setMessage(data)
        setFooter(data)
        setStyle(data)
        // Putting the holder in the item view's tag lets code that only has the view reach this
        // holder, for example to call bindPlayer.
        itemView.tag = this
    }

    /**
     * Holders are reused, so values and the more-action listener from the previous post are
     * cleared first. The ranking group starts hidden and is shown again only if setHeader decides
     * to.
     */
    private fun resetHeader() {
        with(videoBinding) {
            profileImageView.setImageResource(R.drawable.community_ic_post_profile_sample)
            authorNameTextView.setText(R.string.community_default_author_name)
            authorRankingTextView.setText(R.string.community_default_author_ranking)
            rankingGroup.isVisible = false
            postCreateTimeTextView.setText(R.string.community_empty_text)

            moreActionTouchView.setOnClickListener(null)
        }
    }

    private fun setHeader(data: ForumPost) {
        resetHeader()

        val author = data.header.author

        videoBinding.authorNameTextView.text = author.displayName
        // Glide loads the avatar with a circle crop, and a new into() on the same ImageView
        // replaces the request from the previous binding.
        requestManager
            .load(author.profileUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(videoBinding.profileImageView)
        videoBinding.profileImageView.setOnClickListener {
            CommunityOutEventManager.sendAuthorAvatarClickEvent(itemView.context, author)
        }

        // When the author has no ranking, the group stays hidden from resetHeader. Otherwise
        // showUserRanking decides both the visibility and whether the text and icon are filled.
        author.ranking?.let { ranking ->
            showUserRanking.isShowRanking(ranking).let { isShow ->
                videoBinding.rankingGroup.isVisible = isShow
                if(isShow) {
                    videoBinding.authorRankingTextView.text = ranking.displayName
                    // The cast uses as?, so a ranking icon that is not a VectorDrawable leads to
                    // no setImageDrawable call here.
                    val vectorDrawable = ResourcesCompat.getDrawable(
                        itemView.context.resources,
                        ranking.iconDrawable,
                        null
                    ) as? VectorDrawable
                    vectorDrawable?.let { vector ->
                        vector.setTint(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.community_forum_post_header_author_ranking_textColor
                            )
                        )
                        videoBinding.authorRankingIconImageView.setImageDrawable(vector)
                    }
                }
            }
        }

        videoBinding.postCreateTimeTextView.text = timeFormat.getDiffTimeText(nowCal, data.createTime, null)

        data.header.stockTags?.let { tags ->
            setStockTags(tags, videoBinding.stockTagContainerRecyclerView)
        }

        // The bookmark flag from the footer style is passed so the more-action handler receives
        // the same setting that decides the footer's third button.
        videoBinding.moreActionTouchView.setOnClickListener {
            postView.get()?.clickMoreAction(data, style.footerStyle.showBookmarkOption)
        }
    }

    /**
     * 設置影片與內文
     */
    private fun setMessage(data: ForumPost) {
        // The thumbnail is set before the text, and neither step depends on the other.
        setVideoContent(data)
        setTextContent(data)
    }

    /**
     * 設置內文
     */
    private fun setTextContent(data: ForumPost) {
        val message = data.message

        message.text?.let { text ->
            videoBinding.contentTextView.apply {
                setHyperlinkTextView(this, text)

                // 預設對應不顯示“閱讀更多”按鈕
                maxLines = Int.MAX_VALUE
                // Once a post is marked expanded, its full text is shown and no read-more control
                // appears on later binds.
                if (message.hasExpanded) {
                    // 點過閱讀更多按鈕，則永久呈現全部內容
                    videoBinding.readMoreTextView.setOnClickListener(null)
                    videoBinding.readMoreTextView.hide()
                } else {
                    // The line limit was set to Int.MAX_VALUE just above, so a 2-line limit left
                    // by a recycled post doesn't affect the measurement. For example, 5 measured
                    // lines at contentWidth give maxLines 2 and a visible read-more. Exactly 2
                    // lines, or isNotNeedShowMore set, shows everything with the control hidden.
                    if (measureTextViewLineCount(this, contentWidth) > 2 && !isNotNeedShowMore) {
                        maxLines = 2

                        videoBinding.readMoreTextView.setOnClickListener {
                            // Tapping only calls clickExpand; this holder does not change maxLines
                            // itself.
                            postView.get()?.clickExpand(data)
                        }
                        videoBinding.readMoreTextView.show()
                    } else {
                        videoBinding.readMoreTextView.setOnClickListener(null)
                        videoBinding.readMoreTextView.hide()
                    }
                }
            }
        } ?: kotlin.run {
            // A post with null text shows the empty-text string and gets no read-more control or
            // listener.
            videoBinding.contentTextView.setText(R.string.community_empty_text)

            videoBinding.readMoreTextView.hide()
            videoBinding.readMoreTextView.setOnClickListener(null)
        }
    }

    /**
     * 設置該文章的影片 Thumbnail
     */
    private fun setVideoContent(data: ForumPost) {
        // When the post has no video or no thumbnail URL, this method changes nothing.
        data.message.video?.thumbnailImageUrl?.let { url ->
            // 容器內已有 player view 時隱藏 thumbnail，否則顯示 thumbnail
            if (videoBinding.videoPlayContainerFrameLayout.childCount > 0) {
                videoBinding.videoThumbnailImageView.hide()
                videoBinding.videoLoadingProgressBar.hide()
            } else {
                videoBinding.videoLoadingProgressBar.hide()
                videoBinding.videoThumbnailImageView.show()
            }
            // The thumbnail loads even while a player is attached, so it is ready when
            // unBindPlayerAndReset shows it again.
            requestManager
                .load(url)
                .into(videoBinding.videoThumbnailImageView)
        }
    }

    /**
     * Removing all three listeners matters most for likeButton, because setFooter re-adds its
     * listener only for posts that are not yet liked.
     */
    private fun resetFooter() {
        with(footerBinding) {
            likeCountTextView.setText(R.string.community_zero_text)
            replyCountTextView.setText(R.string.community_zero_text)

            likeButton.setOnClickListener(null)
            discussButton.setOnClickListener(null)
            thirdOptionButton.setOnClickListener(null)
        }
    }

    private fun setFooter(data: ForumPost) {
        resetFooter()

        footerBinding.likeCountTextView.text = checkFooterCount(data.footer.likeCount)
        footerBinding.replyCountTextView.text = checkFooterCount(data.footer.replyCount)
        // A post whose like is already highlighted keeps the null listener set by resetFooter, so
        // tapping like again sends nothing.
        if (!data.footer.likeIsHighlight) {
            footerBinding.likeButton.setOnClickListener {
                postView.get()?.likePost(data)
            }
        }
        footerBinding.discussButton.setOnClickListener {
            postView.get()?.clickToDiscuss(data, itemView)
        }
        // showBookmarkOption is read when the button is tapped, choosing bookmark or share.
        // setFooterStyle uses the same flag to show the bookmark icon or the share icon.
        footerBinding.thirdOptionButton.setOnClickListener {
            if (style.footerStyle.showBookmarkOption) {
                postView.get()?.clickBookmark(data)
            } else {
                postView.get()?.sharePost(data)
            }
        }
    }

    /**
     * This is a public toggle for playback code outside the holder. It never touches the player
     * container.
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
     * [bindPlayer] 把 player view 加入影片容器並取得焦點
     * [unBindPlayerAndReset] 把 player view 移除，並且把 thumbnail 顯示起來
     */
    fun bindPlayer(playerView: View) {
        // Thumbnail visibility is not changed here, and Android throws IllegalStateException if
        // playerView still has another parent.
        videoBinding.videoPlayContainerFrameLayout.addView(playerView)
        playerView.requestFocus()
    }

    /**
     * This reverses bindPlayer. The thumbnail is shown and the spinner hidden before the view is
     * removed, which leaves an empty container that setVideoContent treats as having no player.
     */
    fun unBindPlayerAndReset(playerView: View) {
        videoBinding.videoThumbnailImageView.show()
        videoBinding.videoLoadingProgressBar.hide()
        videoBinding.videoPlayContainerFrameLayout.removeView(playerView)
        playerView.clearFocus()
    }

    /**
     * The background color, like every style color below, is a resource id resolved through
     * ContextCompat with itemView's context. Header, content and footer styling then follow in
     * that order.
     */
    override fun setStyle(data: ForumPost) {
        with(videoBinding) {
            postContainerConstrainLayout.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    style.backgroundColor
                )
            )
        }
        setHeaderStyle()
        setContentStyle()
        setFooterStyle(data)
    }

    private fun setHeaderStyle() {
        videoBinding.authorNameTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.nameTextColor))
        videoBinding.authorRankingIconImageView.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                itemView.context,
                style.headerStyle.rankingIconTintColor
            )
        )
        videoBinding.authorRankingTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.rankingTextColor))
        videoBinding.postCreateTimeTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.timeTextColor))
        videoBinding.moreActionImageView.setImageResource(style.headerStyle.moreActionIcon)
        videoBinding.moreActionImageView.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                itemView.context,
                style.headerStyle.moreActionIconTintColor
            )
        )
    }

    private fun setContentStyle() {
        videoBinding.contentTextView.setTextColor(ContextCompat.getColor(itemView.context, style.contentStyle.contentTextColor))
        // The read-more label text comes from the style object rather than a string resource.
        videoBinding.readMoreTextView.text = style.contentStyle.readMoreText
        videoBinding.readMoreTextView.setTextColor(ContextCompat.getColor(itemView.context, style.contentStyle.readMoreTextColor))
    }

    private fun setFooterStyle(data: ForumPost) {
        with(footerBinding) {

            likeIconImageView.setImageResource(style.footerStyle.likeIcon)

            // likeIsHighlight picks the like tint, and setFooter uses the same flag to decide
            // whether like is clickable.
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
            // replyIsHighlight only affects the tint of the reply icon and count. It never affects
            // the discuss listener.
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

            // The bookmark icon follows isBookmark even when the bookmark view is hidden by the
            // check below.
            if(data.footer.isBookmark){
                bookmarkImageView.setImageResource(style.footerStyle.bookmarkIcon)
            } else {
                bookmarkImageView.setImageResource(style.footerStyle.nonBookmarkIcon)
            }
            // Exactly one of the bookmark and share icons is visible, which matches the branch
            // thirdOptionButton takes on a tap.
            val shouldShowBookmark = style.footerStyle.showBookmarkOption
            bookmarkImageView.isVisible = shouldShowBookmark
            shareImageView.isVisible = !shouldShowBookmark
        }
    }
}
