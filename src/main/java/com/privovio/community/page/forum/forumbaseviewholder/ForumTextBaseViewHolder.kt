/*
 * Binds a full-text forum post card made of a header, a message body and a footer, and reports
 * taps to an IForumPostView held weakly, so nothing fires once that view is gone. onBind runs in a
 * fixed order: item click, header, message, footer, then setStyle, so style colours and icons go
 * on after the data. The header and footer are first reset to defaults with cleared listeners
 * because the holder is reused for different posts. The body is capped at two lines with a
 * read-more link unless the post is marked expanded. The footer's third action is either bookmark
 * or share, depending on the style's showBookmarkOption.
 */
package com.privovio.community.page.forum.forumbaseviewholder

import android.content.res.ColorStateList
import android.graphics.drawable.VectorDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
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
import com.privovio.integration.databinding.CommunityLayoutForumPostTextBinding
import java.lang.ref.WeakReference

/**
 * 全文檢視,留言檢視
 *
 */
internal open class ForumTextBaseViewHolder(
    view: View,
    style: ForumPostCardStyle,
    showUserRanking: ShowUserRanking,
    stockTagPool: RecyclerView.RecycledViewPool,
    requestManager: RequestManager,
    private val contentWidth: Int,
    private val postView: WeakReference<IForumPostView>,
    private val timeFormat: IFormatTime
) : ForumPostBaseViewHolder<ForumPost>(view, style, showUserRanking, stockTagPool, requestManager) {

    /**
     * Both bindings look up their views in the same item view given to the constructor.
     */
    private val headerBinding = CommunityLayoutForumPostTextBinding.bind(view)
    private val footerBinding = CommunityLayoutForumPostFooterBinding.bind(view)

    /**
     * Taps on the card itself open the detail view; child views that get their own listeners below
     * handle their own taps.
     */
    override fun onBind(data: ForumPost) {
        itemView.setOnClickListener {
            postView.get()?.clickDetail(data = data, view = itemView)
        }
        setHeader(data)
        setMessage(data)
        setFooter(data)
        setStyle(data)
    }

    /**
     * Restores the placeholder avatar and texts and hides the ranking row, so values from a
     * previously bound post cannot carry into this one.
     */
    private fun resetHeader() {
        with(headerBinding) {
            profileImageView.setImageResource(R.drawable.community_ic_post_profile_sample)
            authorNameTextView.setText(R.string.community_default_author_name)
            authorRankingTextView.setText(R.string.community_default_author_ranking)
            postCreateTimeTextView.setText(R.string.community_empty_text)
            rankingGroup.visibility = View.GONE
            moreActionTouchView.setOnClickListener(null)
        }
    }

    private fun setHeader(data: ForumPost) {
        resetHeader()
        val author = data.header.author
        headerBinding.authorNameTextView.text = author.displayName
        // Glide loads the avatar with a circle crop. Loading into the same image view again
        // replaces any earlier request still pending for it.
        requestManager
            .load(author.profileUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(headerBinding.profileImageView)
        headerBinding.profileImageView.setOnClickListener {
            CommunityOutEventManager.sendAuthorAvatarClickEvent(itemView.context,author)
        }
        // With no ranking, the row stays hidden from resetHeader; with one, showUserRanking
        // decides whether it is shown.
        author.ranking?.let { ranking ->
            val showRanking = showUserRanking.isShowRanking(ranking)
            headerBinding.rankingGroup.visibility = if (showRanking) View.VISIBLE else View.GONE
            // When shown, the text is the ranking's display name. The icon is tinted and set only
            // if its resource inflates to a VectorDrawable; any other drawable type leaves the
            // image view unchanged. setHeaderStyle, run later in onBind, also sets an
            // imageTintList on this view.
            if (showRanking) {
                headerBinding.authorRankingTextView.text = ranking.displayName
                (ResourcesCompat.getDrawable(itemView.context.resources, ranking.iconDrawable, null) as? VectorDrawable)?.let {
                    it.setTint(ContextCompat.getColor(itemView.context, R.color.community_forum_post_header_author_ranking_textColor))
                    headerBinding.authorRankingIconImageView.setImageDrawable(it)
                }
            }
        }
        // The text comes from timeFormat, comparing nowCal, inherited from the base holder, with
        // the post's createTime.
        headerBinding.postCreateTimeTextView.text = timeFormat.getDiffTimeText(nowCal, data.createTime, null)

        val stockTags = data.header.stockTags
        // Only null hides the tag list. A non-null list, even an empty one, shows the RecyclerView
        // and hands the tags to setStockTags.
        if (stockTags != null) {
            show(headerBinding.stockTagContainerRecyclerView)
            setStockTags(stockTags, headerBinding.stockTagContainerRecyclerView)
        } else {
            hide(headerBinding.stockTagContainerRecyclerView)
        }
        headerBinding.moreActionTouchView.setOnClickListener {
            // Passes the same showBookmarkOption flag that decides the footer's third button.
            postView.get()?.clickMoreAction(data, style.footerStyle.showBookmarkOption)
        }
    }

    private fun setMessage(data: ForumPost) {
        setTextContent(data)
    }

    /**
     * 設定文字內容
     *
     * @param data ForumPost
     */
    private fun setTextContent(data: ForumPost) {
        val message = data.message
        with(headerBinding.contentTextView) {
            // A null text clears the body and removes read-more and its listener, so a reused
            // holder shows no stale link.
            if (message.text == null) {
                setText(R.string.community_empty_text)
                hide(headerBinding.readMoreTextView)
                headerBinding.readMoreTextView.setOnClickListener(null)
            } else {
                val text = message.text
                setHyperlinkTextView(this, text)
                // maxLines is lifted before measuring and before any cap is applied, so a two-line
                // cap left by a previously bound post does not carry over.
                maxLines = Int.MAX_VALUE
                if (message.hasExpanded.not()) {
                    // Lines are counted at contentWidth, the width passed to the constructor.
                    // Example: 5 measured lines give maxLines = 2 and a visible read-more that
                    // calls clickExpand; exactly 2 lines show in full with no link.
                    val lineCount = measureTextViewLineCount(
                        textView = this@with,
                        width = contentWidth
                    )
                    if (lineCount > 2) {
                        maxLines = 2
                        headerBinding.readMoreTextView.setOnClickListener {
                            postView.get()?.clickExpand(data)
                        }
                        show(headerBinding.readMoreTextView)
                    } else {
                        headerBinding.readMoreTextView.setOnClickListener(null)
                        hide(headerBinding.readMoreTextView)
                    }
                } else {
                    // Posts already marked hasExpanded keep the unlimited maxLines and show no
                    // read-more.
                    headerBinding.readMoreTextView.setOnClickListener(null)
                    hide(headerBinding.readMoreTextView)
                }
            }
        }
    }

    /**
     * Sets zero counts and null listeners. The like listener must be cleared here because
     * setFooter adds it back only for posts whose like is not highlighted.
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
        with(footerBinding) {
            likeCountTextView.text = checkFooterCount(data.footer.likeCount)
            replyCountTextView.text = checkFooterCount(data.footer.replyCount)

            // An already-highlighted like gets no listener, so tapping it does nothing.
            if (data.footer.likeIsHighlight.not()) {
                likeButton.setOnClickListener {
                    postView.get()?.likePost(data)
                }
            }

            discussButton.setOnClickListener {
                postView.get()?.clickToDiscuss(data, itemView)
            }

            footerBinding.thirdOptionButton.setOnClickListener {
                // Bookmark or share is chosen from the style at tap time, matching the icon that
                // setFooterStyle shows.
                if (style.footerStyle.showBookmarkOption) {
                    postView.get()?.clickBookmark(data)
                } else {
                    postView.get()?.sharePost(data)
                }
            }
        }
    }

    /**
     * Sets the background first, then each section. Every colour is a resource id resolved through
     * ContextCompat against the item's context.
     */
    override fun setStyle(data: ForumPost) {
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, style.backgroundColor))
        setHeaderStyle()
        setContentStyle()
        setFooterStyle(data)
    }

    private fun setHeaderStyle() {
        with(headerBinding) {
            authorNameTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.nameTextColor))
            authorRankingIconImageView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(itemView.context, style.headerStyle.rankingIconTintColor)
            )
            authorRankingTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.rankingTextColor))
            postCreateTimeTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.timeTextColor))
            moreActionImageView.setImageResource(style.headerStyle.moreActionIcon)
            moreActionImageView.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(itemView.context, style.headerStyle.moreActionIconTintColor)
            )
        }
    }

    private fun setContentStyle() {
        with(headerBinding) {
            contentTextView.setTextColor(ContextCompat.getColor(itemView.context, style.contentStyle.contentTextColor))
            readMoreTextView.text = style.contentStyle.readMoreText
            readMoreTextView.setTextColor(ContextCompat.getColor(itemView.context, style.contentStyle.readMoreTextColor))
        }
    }

    private fun setFooterStyle(data: ForumPost) {
        with(footerBinding) {
            likeIconImageView.setImageResource(style.footerStyle.likeIcon)
            // The highlight flags choose the active or non-active colour for both the icon and its
            // count, through setFooterIconTextTint.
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
                ContextCompat.getColor(itemView.context, style.footerStyle.shareIconTintColor)
            )

            // The bookmark icon follows isBookmark even when the bookmark image is hidden below.
            if (data.footer.isBookmark) {
                footerBinding.bookmarkImageView.setImageResource(style.footerStyle.bookmarkIcon)
            } else {
                footerBinding.bookmarkImageView.setImageResource(style.footerStyle.nonBookmarkIcon)
            }

            // Bookmark and share are exclusive: exactly one of the two images is visible, in step
            // with thirdOptionButton's click behaviour.
            val showBookmarkOption = style.footerStyle.showBookmarkOption
            footerBinding.bookmarkImageView.visibility = if (showBookmarkOption) View.VISIBLE else View.GONE
            footerBinding.shareImageView.visibility = if (showBookmarkOption) View.GONE else View.VISIBLE
        }
    }

}
