/*
 * Binds a forum post that carries images to a reused list item, filling the header, the message,
 * the footer and then the card colors, in that order, from onBind. The header and footer steps
 * start from a reset so that a recycled holder does not keep the previous post's text or click
 * listeners. The message step picks an image layout from the image count and collapses long text
 * to two lines behind a read-more view. Each user action is passed to the IForumPostView, which is
 * held weakly. Once that view has been collected, clicks do nothing. Text is measured against the
 * contentWidth passed in rather than the view's laid-out width.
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
import com.privovio.integration.databinding.CommunityLayoutForumPostImagesBinding

import java.lang.ref.WeakReference

/**
 * 聊股 影像-基底
 */
open class ForumImageBaseViewHolder(
    view: View,
    style: ForumPostCardStyle,
    showUserRanking: ShowUserRanking,
    stockTagPool: RecyclerView.RecycledViewPool,
    requestManager: RequestManager,
    /**
     * 此為 設定的 卡片內容寬度
     */
    private val contentWidth: Int,
    private val postView: WeakReference<IForumPostView>,
    private val timeFormat: IFormatTime
) : ForumPostBaseViewHolder<ForumPost>(view, style, showUserRanking, stockTagPool, requestManager) {

    /**
     * Both bindings bind the same item view, so the item layout must contain the image-post views
     * and the footer views.
     */
    private val imagesBinding = CommunityLayoutForumPostImagesBinding.bind(view)

    private val footerBinding = CommunityLayoutForumPostFooterBinding.bind(view)

    /**
     * Read at most once per holder, and only when a post has more than three images. It is filled
     * with the number of images that are not shown.
     */
    private val moreTextStringTemplate: String by lazy {
        itemView.context.getString(R.string.community_more_image_without_plus_text)
    }

    /**
     * A tap anywhere on the card opens the detail through the weakly held view. setStyle runs last
     * so that colors apply on top of the freshly bound content.
     */
    override fun onBind(data: ForumPost) {
        itemView.setOnClickListener {
            postView.get()?.clickDetail(data, itemView)
        }
        setHeader(data)
        setMessage(data)
        setFooter(data)
        setStyle(data)
    }

    /**
     * Puts placeholder avatar, name, ranking and empty time back, and drops the more-action
     * listener, so nothing from a previously bound post shows while the new avatar loads.
     */
    private fun resetHeader() {
        imagesBinding.profileImageView.setImageResource(R.drawable.community_ic_post_profile_sample)
        imagesBinding.authorNameTextView.setText(R.string.community_default_author_name)
        imagesBinding.authorRankingTextView.setText(R.string.community_default_author_ranking)
        imagesBinding.postCreateTimeTextView.setText(R.string.community_empty_text)
        imagesBinding.moreActionTouchView.setOnClickListener(null)
    }

    /**
     * The avatar is loaded with a circle crop into the view that resetHeader just filled with the
     * sample image. Tapping the avatar sends an avatar-click event with this author.
     */
    private fun setHeader(data: ForumPost) {
        resetHeader()
        val author = data.header.author
        imagesBinding.authorNameTextView.text = author.displayName
        requestManager
            .load(author.profileUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(imagesBinding.profileImageView)
        imagesBinding.profileImageView.setOnClickListener {
            CommunityOutEventManager.sendAuthorAvatarClickEvent(itemView.context, author)
        }
        // With no ranking, the ranking views keep what resetHeader set. With a ranking,
        // showUserRanking decides whether the group is visible, and the badge is tinted only when
        // the resource loads as a VectorDrawable; any other drawable type leaves the icon view
        // unchanged.
        author.ranking?.let { ranking ->
            val isShowRanking = showUserRanking.isShowRanking(ranking)
            imagesBinding.rankingGroup.isVisible = isShowRanking
            if (isShowRanking) {
                imagesBinding.authorRankingTextView.text = ranking.displayName
                val icBadge = ResourcesCompat.getDrawable(
                    itemView.context.resources,
                    ranking.iconDrawable,
                    null
                )
                (icBadge as? VectorDrawable)?.let { drawable ->
                    drawable.setTint(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.community_forum_post_header_author_ranking_textColor
                        )
                    )
                    imagesBinding.authorRankingIconImageView.setImageDrawable(drawable)
                }
            }
        }
        // Shows a relative time between nowCal, taken from the base holder, and the post's
        // creation time.
        imagesBinding.postCreateTimeTextView.text = timeFormat.getDiffTimeText(
            targetTime = nowCal,
            sourceTime = data.createTime,
            dfName = null
        )

        // Stock tags are bound into the inner RecyclerView only when the header has a tag list.
        data.header.stockTags?.let { stockTags ->
            setStockTags(stockTags, imagesBinding.stockTagContainerRecyclerView)
        }
        // The more-action menu is told whether the bookmark option is shown, the same flag that
        // picks between bookmark and share in the footer.
        imagesBinding.moreActionTouchView.setOnClickListener { postView.get()?.clickMoreAction(data, style.footerStyle.showBookmarkOption) }
    }

    /**
     * Images are laid out before the text because resetForShowImageContent clears the content
     * text, and setTextContent must then write the real text over it.
     */
    private fun setMessage(data: ForumPost) {
        resetForShowImageContent(data)
        setImageContent(data)
        setTextContent(data)
    }

    /**
     * Without text, the content is emptied and read-more is hidden. With text, and when the post
     * is not yet expanded, the full text is measured. For example, 5 measured lines become 2
     * visible lines plus a read-more view that calls clickExpand, while 2 or fewer lines are shown
     * whole with no read-more.
     */
    private fun setTextContent(data: ForumPost) {
        val message = data.message
        val contentTextView = imagesBinding.contentTextView
        if (message.text == null) {
            // 無text選項 表示沒有本文
            contentTextView.setText(R.string.community_empty_text)
            imagesBinding.readMoreTextView.hide()
            imagesBinding.readMoreTextView.setOnClickListener(null)
        }
        else {
            val text = message.text
            setHyperlinkTextView(
                textView = contentTextView,
                text = text
            )
            // Lifts the two-line cap a recycled holder may still carry, so an expanded post or a
            // short post shows every line.
            contentTextView.maxLines = Int.MAX_VALUE
            if (message.hasExpanded.not()) {
                if (measureTextViewLineCount(targetTextView = contentTextView, contentWidth = contentWidth) > 2) {
                    contentTextView.maxLines = 2
                    imagesBinding.readMoreTextView.setOnClickListener {
                        postView.get()?.clickExpand(data)
                    }
                    imagesBinding.readMoreTextView.show()
                }
                else {
                    imagesBinding.readMoreTextView.setOnClickListener(null)
                    imagesBinding.readMoreTextView.hide()
                }
            }
            else {
                imagesBinding.readMoreTextView.setOnClickListener(null)
                imagesBinding.readMoreTextView.hide()
            }
        }
    }

    /**
     * Runs only when the post has an image list. A count of 1 shows the single view, 2 shows the
     * pair, exactly 3 shows the three-image grid without overlay, and 4 or more shows the grid
     * with the dimming filter and the count text. A count of 0 changes no visibility.
     */
    private fun resetForShowImageContent(data: ForumPost) {
        data.message.images?.let { images ->
            val contentTextView = imagesBinding.contentTextView
            contentTextView.setText(R.string.community_empty_text)
            contentTextView.maxLines = Int.MAX_VALUE
            imagesBinding.readMoreTextView.setOnClickListener(null)

            when (images.size) {
                0 -> {}
                1 -> {
                    imagesBinding.communityThreeMoreImagesGroup.hide()
                    imagesBinding.communityTwoImagesGroup.hide()
                    imagesBinding.contentSingleImageView.show()
                }
                2 -> {
                    imagesBinding.communityThreeMoreImagesGroup.hide()
                    imagesBinding.contentSingleImageView.hide()
                    imagesBinding.communityTwoImagesGroup.show()
                }
                3 -> {
                    imagesBinding.contentSingleImageView.hide()
                    imagesBinding.communityTwoImagesGroup.hide()
                    imagesBinding.threeMoreImagesFilterView.hide()
                    imagesBinding.threeMoreImagesTextView.hide()
                    imagesBinding.communityThreeMoreImagesGroup.show()
                }
                else -> {
                    imagesBinding.contentSingleImageView.hide()
                    imagesBinding.communityTwoImagesGroup.hide()
                    imagesBinding.communityThreeMoreImagesGroup.show()
                    imagesBinding.threeMoreImagesFilterView.show()
                    imagesBinding.threeMoreImagesTextView.show()
                }
            }
        }
    }

    /**
     * Loads thumbnails with center-inside fit into the views that resetForShowImageContent made
     * visible. Only the single-image layout gets a click listener, which passes the full-size URL
     * and the tapped view to clickPhoto.
     */
    private fun setImageContent(data: ForumPost) {
        data.message.images?.let { images ->
            when(images.size) {
                0 -> {
                }
                1 -> {
                    val image = images[0]
                    requestManager
                        .load(image.thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(imagesBinding.contentSingleImageView)
                    imagesBinding.contentSingleImageView.setOnClickListener {
                        postView.get()?.clickPhoto(imageUrl = image.imageUrl, imageView = it)
                    }
                }
                2 -> {
                    val image0 = images[0]
                    requestManager
                        .load(image0.thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(imagesBinding.contentLeftTwoImageView)
                    val image1 = images[1]
                    requestManager
                        .load(image1.thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(imagesBinding.contentRightTwoImageView)
                }
                3 -> {
                    val image0 = images[0]
                    requestManager
                        .load(image0.thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(imagesBinding.contentLeftThreeMoreImageView)
                    val image1 = images[1]
                    requestManager
                        .load(image1.thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(imagesBinding.contentRightTopThreeMoreImageView)
                    val image2 = images[2]
                    requestManager
                        .load(image2.thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(imagesBinding.contentRightBottomThreeMoreImageView)
                }
                else -> {
                    // With four or more images, the first three fill the grid, and the rest are
                    // represented only by the count text.
                    val image0 = images[0]
                    requestManager
                        .load(image0.thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(imagesBinding.contentLeftThreeMoreImageView)
                    val image1 = images[1]
                    requestManager
                        .load(image1.thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(imagesBinding.contentRightTopThreeMoreImageView)
                    val image2 = images[2]
                    requestManager
                        .load(image2.thumbnailImageUrl)
                        .apply(RequestOptions.centerInsideTransform())
                        .into(imagesBinding.contentRightBottomThreeMoreImageView)
                    // The count is the number of images beyond the three shown. For example, 7
                    // images give 7 - 3 = 4.
                    val format = String.format(
                        moreTextStringTemplate,
                        images.size - 3
                    )
                    imagesBinding.threeMoreImagesTextView.text = format
                }
            }
        }
    }

    /**
     * Zeroes both counts and removes all three footer listeners, so a like listener from a
     * previous post cannot survive when the current post is already liked.
     */
    private fun resetFooter() {
        footerBinding.run {
            likeCountTextView.setText(R.string.community_zero_text)
            replyCountTextView.setText(R.string.community_zero_text)
            likeButton.setOnClickListener(null)
            discussButton.setOnClickListener(null)
            thirdOptionButton.setOnClickListener(null)
        }
    }

    private fun setFooter(data: ForumPost) {
        resetFooter()
        // Both counts pass through checkFooterCount from the base holder before display.
        footerBinding.likeCountTextView.text = checkFooterCount(data.footer.likeCount)
        footerBinding.replyCountTextView.text = checkFooterCount(data.footer.replyCount)

        // Liking is wired only while the like is not highlighted, so an already-liked post has no
        // like action from this button.
        if (data.footer.likeIsHighlight.not()) {
            footerBinding.likeButton.setOnClickListener { postView.get()?.likePost(data) }
        }
        footerBinding.discussButton.setOnClickListener {
            postView.get()?.clickToDiscuss(data, itemView)
        }
        // One button serves two actions. It bookmarks when the style shows the bookmark option and
        // shares otherwise, which matches the icon made visible in setFooterStyle.
        footerBinding.thirdOptionButton.setOnClickListener {
            if (style.footerStyle.showBookmarkOption) {
                postView.get()?.clickBookmark(data)
            }
            else {
                postView.get()?.sharePost(data)
            }
        }
    }

    /**
     * Applies the card background, then header, content and footer colors. Only the footer part
     * depends on the post, through its highlight and bookmark flags.
     */
    override fun setStyle(data: ForumPost) {
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, style.backgroundColor))
        setHeaderStyle()
        setContentStyle()
        setFooterStyle(data)
    }

    private fun setHeaderStyle() {
        imagesBinding.run {
            authorNameTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.nameTextColor))
            // Tint lists are applied to the ranking icon and the more-action icon. The ranking
            // icon may already carry the tint set on the VectorDrawable in setHeader.
            authorRankingIconImageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, style.headerStyle.rankingIconTintColor))
            authorRankingTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.rankingTextColor))
            postCreateTimeTextView.setTextColor(ContextCompat.getColor(itemView.context, style.headerStyle.timeTextColor))
            moreActionImageView.setImageResource(style.headerStyle.moreActionIcon)
            moreActionImageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, style.headerStyle.moreActionIconTintColor))
        }
    }

    private fun setContentStyle() {
        imagesBinding.run {
            contentTextView.setTextColor(ContextCompat.getColor(itemView.context, style.contentStyle.contentTextColor))
            // The read-more label and its color come from the style, not from string resources.
            readMoreTextView.text = style.contentStyle.readMoreText
            readMoreTextView.setTextColor(ContextCompat.getColor(itemView.context, style.contentStyle.readMoreTextColor))
        }
    }

    /**
     * Like and reply icons are tinted, together with their counts, using the active or non-active
     * color according to each highlight flag. The bookmark icon is chosen by whether the post is
     * bookmarked.
     */
    private fun setFooterStyle(data: ForumPost) {
        footerBinding.run {
            likeIconImageView.setImageResource(style.footerStyle.likeIcon)
            if (data.footer.likeIsHighlight) {
                setFooterIconTextTint(style.footerStyle.likeActiveColor, likeIconImageView, likeCountTextView)
            }
            else {
                setFooterIconTextTint(style.footerStyle.likeNonActiveColor, likeIconImageView, likeCountTextView)
            }
            replyIconImageView.setImageResource(style.footerStyle.discussIcon)
            if (data.footer.replyIsHighlight) {
                setFooterIconTextTint(style.footerStyle.discussActiveColor, replyIconImageView, replyCountTextView)
            }
            else {
                setFooterIconTextTint(style.footerStyle.discussNonActiveColor, replyIconImageView, replyCountTextView)
            }
            shareImageView.setImageResource(style.footerStyle.shareIcon)
            shareImageView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(itemView.context, style.footerStyle.shareIconTintColor))
            if (data.footer.isBookmark) {
                bookmarkImageView.setImageResource(style.footerStyle.bookmarkIcon)
            }
            else {
                bookmarkImageView.setImageResource(style.footerStyle.nonBookmarkIcon)
            }

            // Exactly one of the bookmark and share icons is visible, decided by the same flag
            // that the third-option click checks.
            val isShowBookmarkOption = style.footerStyle.showBookmarkOption
            bookmarkImageView.isVisible = isShowBookmarkOption
            shareImageView.isVisible = isShowBookmarkOption.not()
        }
    }
}
