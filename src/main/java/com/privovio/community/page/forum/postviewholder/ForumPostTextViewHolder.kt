/*
 * Binds one text-only forum post to its card view. onBind resets the card click listener, fills
 * the header, the message text and the footer counts and listeners, and then applies the colors
 * and icons from the ForumPostCardStyle. The header and the footer are first cleared to
 * placeholder values, so a recycled view does not keep data from the post it showed before. Every
 * user action goes to the IForumPostView through a WeakReference, so once that view has been
 * collected the taps do nothing. Long text is cut to two lines behind a read-more link unless the
 * post is already expanded or isNotNeedShowMore is set.
 */
package com.privovio.community.page.forum.postviewholder

import android.content.Context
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
import com.privovio.integration.databinding.CommunityLayoutForumPostTextBinding
import java.lang.ref.WeakReference

/**
 * 文字文章
 *
 * @property isNotNeedShowMore 不需要顯示查看更多，確保文章會顯示全部內容
 */
class ForumPostTextViewHolder(
    view: View,
    style: ForumPostCardStyle,
    showUserRanking: ShowUserRanking,
    stockTagPool: RecyclerView.RecycledViewPool,
    requestManager: RequestManager,
    private val contentWidth: Int,
    private val postView: WeakReference<out IForumPostView?>,
    private val timeFormat: IFormatTime,
    private val isNotNeedShowMore: Boolean = false
) : ForumPostBaseViewHolder<ForumPost>(
    view = view,
    style = style,
    showUserRanking = showUserRanking,
    stockTagPool = stockTagPool,
    requestManager = requestManager
) {

    /**
     * Both bindings bind the same root view, so the text layout and the footer layout are parts of
     * one item view.
     */
    private val textBinding: CommunityLayoutForumPostTextBinding =
        CommunityLayoutForumPostTextBinding.bind(view)
    private val footerBinding: CommunityLayoutForumPostFooterBinding =
        CommunityLayoutForumPostFooterBinding.bind(view)

    /**
     * setStyle runs last because setFooterStyle reads the same highlight and bookmark flags that
     * setFooter used, and it sets the read-more label after setTextContent has decided whether
     * that label is visible.
     */
    override fun onBind(data: ForumPost) {
        // The listener is replaced on every bind, so a recycled holder opens the current post and
        // not an earlier one.
        itemView.setOnClickListener {
            postView.get()?.clickDetail(data, itemView)
        }
        setHeader(data = data)
        setMessage(data = data)
        setFooter(data = data)
        setStyle(data = data)
    }

    /**
     * Restores placeholders for the fields that setHeader may skip, such as the ranking group when
     * the author has no ranking, and clears the more-action listener.
     */
    private fun resetHeader() {
        textBinding.apply {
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
        val context: Context = itemView.context
        val author = data.header.author

        textBinding.authorNameTextView.text = author.displayName
        requestManager.load(author.profileUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(textBinding.profileImageView)
        // The context is captured at bind time and passed with the author to the avatar-click
        // event.
        textBinding.profileImageView.setOnClickListener {
            CommunityOutEventManager.sendAuthorAvatarClickEvent(
                context = context,
                author = author
            )
        }

        author.ranking?.let {
            //覆蓋顯示規則
            val isShowRanking = showUserRanking.isShowRanking(ranking = it)
            textBinding.apply {
                // When the ranking is null, this block is skipped entirely and the group stays
                // hidden from resetHeader.
                rankingGroup.isVisible = isShowRanking
            }
            // The ranking text and icon are only updated when the ranking is shown; when it is
            // hidden, the views keep whatever they held, but the group stays invisible.
            if (isShowRanking) {
                textBinding.authorRankingTextView.text = it.displayName

                // Only a VectorDrawable is tinted and set on the icon view; a drawable of any
                // other type, or a null result, leaves the icon view unchanged.
                ResourcesCompat.getDrawable(context.resources, it.iconDrawable, null)
                    ?.let { drawable ->
                        if (drawable is VectorDrawable) {
                            val tintColor = ContextCompat.getColor(
                                context,
                                R.color.community_forum_post_header_author_ranking_textColor
                            )
                            drawable.setTint(tintColor)
                            textBinding.authorRankingIconImageView.setImageDrawable(drawable)
                        }
                    }
            }
        }

        // 發文時間
        textBinding.postCreateTimeTextView.text =
            timeFormat.getDiffTimeText(nowCal, data.createTime, null)

        // Stock Tags
        data.header.stockTags?.let {
            // Stock tags are only bound when the header has a non-null list.
            textBinding.stockTagContainerRecyclerView.apply {
                setStockTags(stockTags = it, recyclerView = this)
            }
        }

        // more button
        textBinding.moreActionTouchView.setOnClickListener {
            // showBookmarkOption is passed along so the action menu can match the footer, whose
            // third button is a bookmark in that case and a share button otherwise.
            postView.get()?.clickMoreAction(
                data = data,
                showBookmarkOption = style.footerStyle.showBookmarkOption
            )
        }

    }

    private fun setMessage(data: ForumPost) {
        setTextContent(data = data)
    }

    /**
     * - 設定文字文章內容
     * - 如果文章超過兩行就會顯示閱讀更多
     */
    private fun setTextContent(data: ForumPost) {
        // A null message text shows the empty-text resource and hides the read-more link, with no
        // listener on it.
        val message = data.message
        textBinding.contentTextView.apply {
            if (message.text == null) {
                setText(R.string.community_empty_text)
                textBinding.readMoreTextView.hide()
                textBinding.readMoreTextView.setOnClickListener(null)
            } else {
                setHyperlinkTextView(this, message.text)
                // maxLines is set back to unlimited before measuring, because a recycled view may
                // still be clamped to two lines from an earlier post; expanded posts then show
                // their full text.
                maxLines = Int.MAX_VALUE
                if (message.hasExpanded.not()) {
                    // The line count is measured against the contentWidth given to the
                    // constructor, not against the view's current size.
                    val measureTextViewLineCount =
                        measureTextViewLineCount(this, contentWidth)
                    // Example: an unexpanded post that measures 5 lines is clamped to 2 and gets a
                    // read-more link; a post that measures 2 lines shows in full with the link
                    // hidden; with isNotNeedShowMore set, even 5 lines show in full.
                    if (measureTextViewLineCount > 2 && isNotNeedShowMore.not()) {
                        maxLines = 2
                        textBinding.readMoreTextView.setOnClickListener {
                            postView.get()?.clickExpand(data = data)
                        }
                        textBinding.readMoreTextView.show()
                    } else {
                        textBinding.readMoreTextView.setOnClickListener(null)
                        textBinding.readMoreTextView.hide()
                    }
                } else {
                    textBinding.readMoreTextView.setOnClickListener(null)
                    textBinding.readMoreTextView.hide()
                }
            }
        }
    }

    /**
     * Resets both counts to the zero text and drops all three footer listeners before setFooter
     * sets them again.
     */
    private fun resetFooter() {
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
        // Both counts go through checkFooterCount before display.
        footerBinding.likeCountTextView.text =
            checkFooterCount(data.footer.likeCount)
        footerBinding.replyCountTextView.text =
            checkFooterCount(data.footer.replyCount)
        // The like listener is only set when the like is not highlighted; resetFooter has already
        // cleared it, so tapping like on a highlighted post does nothing.
        if (data.footer.likeIsHighlight.not()) {
            footerBinding.likeButton.setOnClickListener {
                postView.get()?.likePost(data)
            }
        }
        footerBinding.discussButton.setOnClickListener {
            postView.get()?.clickToDiscuss(data, itemView)
        }
        // The action is chosen from style.footerStyle.showBookmarkOption at click time, the same
        // flag that decides at 348 and 349 which icon is visible.
        footerBinding.thirdOptionButton.setOnClickListener {
            if (style.footerStyle.showBookmarkOption) {
                postView.get()?.clickBookmark(data)
            } else {
                postView.get()?.sharePost(data)
            }
        }
    }

    /**
     * Every color here is a resource id from the style, turned into a color through ContextCompat
     * against the item view's context.
     */
    override fun setStyle(data: ForumPost) {
        val context = itemView.context

        //整個 item 背景顏色
        itemView.setBackgroundColor(ContextCompat.getColor(context, style.backgroundColor))

        setHeaderStyle()
        setContentStyle()
        setFooterStyle(data)
    }

    /**
     * 設定文章 header 相關樣式
     */
    private fun setHeaderStyle() {
        val context = itemView.context

        // 作者名稱
        textBinding.authorNameTextView.setTextColor(
            ContextCompat.getColor(
                context,
                style.headerStyle.nameTextColor
            )
        )

        // 身分勳章 RankingIcon
        textBinding.authorRankingIconImageView.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                style.headerStyle.rankingIconTintColor
            )
        )

        // 身分勳章 Ranking
        textBinding.authorRankingTextView.setTextColor(
            ContextCompat.getColor(
                context,
                style.headerStyle.rankingTextColor
            )
        )

        // 文章建立時間
        textBinding.postCreateTimeTextView.setTextColor(
            ContextCompat.getColor(
                context,
                style.headerStyle.timeTextColor
            )
        )

        // 文章更多選項按鈕
        textBinding.moreActionImageView.setImageResource(style.headerStyle.moreActionIcon)
        // The more-action icon is replaced and then tinted for the whole view with a single-color
        // ColorStateList.
        textBinding.moreActionImageView.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                style.headerStyle.moreActionIconTintColor
            )
        )
    }

    /**
     * 設定文章內容相關樣式
     */
    private fun setContentStyle() {
        val context = itemView.context

        // 文章內容
        textBinding.contentTextView.setTextColor(
            ContextCompat.getColor(
                context,
                style.contentStyle.contentTextColor
            )
        )

        // 閱讀更多文字
        textBinding.readMoreTextView.text = style.contentStyle.readMoreText
        // The read-more text and color come from the style on every bind, whether the link is
        // visible or not.
        textBinding.readMoreTextView.setTextColor(
            ContextCompat.getColor(
                context,
                style.contentStyle.readMoreTextColor
            )
        )
    }

    /**
     * 設定文章底部欄相關樣式
     */
    private fun setFooterStyle(data: ForumPost) {
        val context = itemView.context

        // ---- LIKE ----
        // like icon
        footerBinding.likeIconImageView.setImageResource(style.footerStyle.likeIcon)
        // The like icon and the like count share one color: the active color when the like is
        // highlighted, otherwise the non-active color.
        if (data.footer.likeIsHighlight) {
            setFooterIconTextTint(
                color = style.footerStyle.likeActiveColor,
                imageTintView = footerBinding.likeIconImageView,
                textTintView = footerBinding.likeCountTextView
            )
        } else {
            setFooterIconTextTint(
                color = style.footerStyle.likeNonActiveColor,
                imageTintView = footerBinding.likeIconImageView,
                textTintView = footerBinding.likeCountTextView
            )
        }

        // ---- DISCUSS ----
        // discuss icon
        footerBinding.replyIconImageView.setImageResource(style.footerStyle.discussIcon)
        // The reply icon and the reply count follow the same rule, driven by replyIsHighlight.
        if (data.footer.replyIsHighlight) {
            setFooterIconTextTint(
                color = style.footerStyle.discussActiveColor,
                imageTintView = footerBinding.replyIconImageView,
                textTintView = footerBinding.replyCountTextView
            )
        } else {
            setFooterIconTextTint(
                color = style.footerStyle.discussNonActiveColor,
                imageTintView = footerBinding.replyIconImageView,
                textTintView = footerBinding.replyCountTextView
            )
        }

        // share icon
        footerBinding.shareImageView.setImageResource(style.footerStyle.shareIcon)
        footerBinding.shareImageView.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                style.footerStyle.shareIconTintColor
            )
        )

        // ---- BOOKMARK ----
        // bookmark icon
        if (data.footer.isBookmark) {
            // The filled bookmark icon is shown when the post is bookmarked, and the non-bookmark
            // icon otherwise.
            footerBinding.bookmarkImageView.setImageResource(style.footerStyle.bookmarkIcon)
        } else {
            footerBinding.bookmarkImageView.setImageResource(style.footerStyle.nonBookmarkIcon)
        }
        // Exactly one of the bookmark and share icons is visible, which matches the action that
        // thirdOptionButton runs.
        val isShowBookmarkOption = style.footerStyle.showBookmarkOption
        footerBinding.bookmarkImageView.isVisible = isShowBookmarkOption
        footerBinding.shareImageView.isVisible = !isShowBookmarkOption
    }

}
