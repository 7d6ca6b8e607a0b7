/*
 * Binds a forum post that carries images into a reused list row: a header with author, avatar,
 * optional ranking and relative time; a body whose image layout depends on the image count, with
 * text clamped to two lines behind a read-more control; and a footer with like, reply and
 * bookmark-or-share actions. onBind runs header, message, footer and then style, and each section
 * resets its views first because the holder is rebound to different posts. User actions go to the
 * IForumPostView held through a WeakReference, so clicks do nothing once that view has been
 * collected. Colours, icons and the bookmark-versus-share choice all come from the
 * ForumPostCardStyle, which both the click handlers and the styling steps read.
 */
package com.privovio.community.page.forum.postviewholder

import android.content.res.ColorStateList
import android.graphics.drawable.VectorDrawable
import android.view.View
import android.widget.ImageView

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
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.integration.R
import com.privovio.integration.databinding.CommunityLayoutForumPostFooterBinding
import com.privovio.integration.databinding.CommunityLayoutForumPostImagesBinding

import java.lang.ref.WeakReference

/**
 * 主題圖片 view holder
 */
class ForumPostImagesViewHolder(
    view: View,
    style: ForumPostCardStyle,
    showUserRanking: ShowUserRanking,
    stockTagPool: RecyclerView.RecycledViewPool,
    requestManager: RequestManager,
    private val contentWidth: Int,
    private val postView: WeakReference<IForumPostView>,
    private val timeFormat: IFormatTime,
    private val isNotNeedShowMore: Boolean = false
) : ForumPostBaseViewHolder<ForumPost>(
    view = view,
    style = style,
    showUserRanking = showUserRanking,
    stockTagPool = stockTagPool,
    requestManager = requestManager
){
    /**
     * 主題 view binding
     */
    private val imagesBinding =
        CommunityLayoutForumPostImagesBinding.bind(view)

    /**
     * footer 的 view binding
     */
    private val footerBinding =
        CommunityLayoutForumPostFooterBinding.bind(view)

    /**
     * 更多字串
     */
    private val moreTextStringTemplate by lazy {
        // Read on first use, which only happens when a post with four or more images is bound; the
        // same template is reused for later binds on this holder.
        itemView.resources.getString(R.string.community_three_more_images)
    }

    /**
     * @param data 要顯示的資料
     */
    override fun onBind(data: ForumPost) {
        // A new listener is set on every bind so the click reports the post currently shown, not
        // one this recycled row held before.
        itemView.setOnClickListener {
            postView.get()?.clickDetail(
                data = data,
                itemView = itemView
            )
        }
        // Order matters: the header, message and footer set content and listeners, and setStyle
        // runs last so its colours and icons are applied over that freshly bound content.
        setHeader(data = data)
        setMessage(data = data)
        setFooter(data = data)
        // setStyle also receives the post because the footer tint depends on its like and reply
        // highlight flags.
        setStyle(data = data)
    }

    /**
     * 將第一區 view 復原
     */
    private fun resetHeader(){
        // Restores placeholders so values from a previously bound post never show while the new
        // avatar loads or when a field is absent.
        imagesBinding.profileImageView.setImageResource(
            R.drawable.community_ic_post_profile_sample
        )
        imagesBinding.authorNameTextView.setText(
            R.string.community_default_author_name
        )
        imagesBinding.authorRankingTextView.setText(
            R.string.community_default_author_ranking
        )
        imagesBinding.postCreateTimeTextView.setText(
            R.string.community_empty_text
        )
        // Drops the old more-action listener; setHeader installs a new one at its end.
        imagesBinding.moreActionTouchView.setOnClickListener(null)
    }

    /**
     * 設置第一區的 view 資料
     *
     * @param data 要顯示的資料
     */
    private fun setHeader(data: ForumPost) {
        // Reset first so every field below starts from a known state before the new post's values
        // are written.
        resetHeader()
        val author = data.header.author

        imagesBinding.authorNameTextView.text = author.displayName
        // The avatar is loaded through the shared RequestManager and cropped to a circle; the
        // placeholder from resetHeader stays until the load completes.
        requestManager.load(author.profileUrl)
            .apply(RequestOptions.circleCropTransform())
            .into(imagesBinding.profileImageView)
        imagesBinding.profileImageView.setOnClickListener {
            CommunityOutEventManager.sendAuthorAvatarClickEvent(
                context = itemView.context,
                author = author
            )
        }

        val ranking = author.ranking
        // Hidden by default and shown only when the author has a ranking and showUserRanking
        // allows it, so a null ranking leaves the group hidden.
        imagesBinding.rankingGroup.isVisible = false
        if (ranking != null){
            val isRankingVisible = showUserRanking.isShowRanking(ranking)
            imagesBinding.rankingGroup.isVisible = isRankingVisible

            if (isRankingVisible){
                imagesBinding.authorRankingTextView.text = ranking.displayName
                // The ranking icon is tinted with the header ranking colour and set only when the
                // resolved drawable is a VectorDrawable; any other drawable type is not assigned.
                ResourcesCompat.getDrawable(
                    itemView.context.resources,
                    ranking.iconDrawable,
                    null
                ).let {
                    (it as? VectorDrawable)?.apply {
                        val tintColor =
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.community_forum_post_header_author_ranking_textColor
                            )
                        setTint(tintColor)
                        imagesBinding.authorRankingIconImageView.setImageDrawable(this)
                    }
                }
            }
        }

        // The time label is the difference between nowCal and the post's creation time as
        // formatted by timeFormat.
        imagesBinding.postCreateTimeTextView.text = timeFormat.getDiffTimeText(
            nowCal,
            data.createTime,
            null
        )

        // Stock tags are bound only when the header provides a list; a null list skips
        // setStockTags.
        data.header.stockTags?.let {
            setStockTags(it, imagesBinding.stockTagContainerRecyclerView)
        }
        // The more-action menu is told whether the style shows bookmarks, the same flag that
        // decides the footer's third button.
        imagesBinding.moreActionTouchView.setOnClickListener {
            postView.get()?.clickMoreAction(
                data = data,
                showBookmarkOption = style.footerStyle.showBookmarkOption
            )
        }
    }

    /**
     * 設置中間主題的圖片
     *
     * @param data 要顯示的資料
     */
    private fun setMessage(data: ForumPost){
        // 設置主題內容的基本外觀
        resetForShowImageContent(data = data)
        // 設置圖片主題內容
        setImageContent(data = data)
        // 設置文字主題內容
        setTextContent(data = data)
    }

    /**
     * 顯示文字主題內容
     *
     * @param data 要顯示的資料
     */
    private fun setTextContent(data : ForumPost){
        // Runs after resetForShowImageContent, so it has the final say over the content text and
        // the read-more control.
        val content = data.message
        val textView = imagesBinding.contentTextView
        // A post without text shows the empty string and no read-more control.
        if (content.text == null){
            // 沒有主題，顯示空字串
            textView.setText(R.string.community_empty_text)
            imagesBinding.readMoreTextView.hide()
            imagesBinding.readMoreTextView.setOnClickListener(null)
        }
        else{
            setHyperlinkTextView(textView, content.text!!)
            // Unclamped before measuring so a view that a previous bind limited to two lines is
            // not reused with that limit.
            textView.maxLines = Int.MAX_VALUE

            if (content.hasExpanded){
                // 貼文內容曾經被展開過，不需要顯示readMore
                imagesBinding.readMoreTextView.setOnClickListener(null)
                imagesBinding.readMoreTextView.hide()
            }
            else {
                // Line count is measured against contentWidth, not the view's current width, so it
                // works before the row is laid out.
                val line = measureTextViewLineCount(textView, contentWidth)

                // Example: text measuring 5 lines is cut to 2 with read-more shown unless
                // isNotNeedShowMore is set; text of exactly 2 lines, or any text when
                // isNotNeedShowMore is true, shows in full with no read-more.
                if (line > 2 && !isNotNeedShowMore){
                    textView.maxLines = 2
                    // 文字主題的行數超過2行，需要顯示readMore
                    imagesBinding.readMoreTextView.setOnClickListener {
                        postView.get()?.clickExpand(data = data)
                    }
                    imagesBinding.readMoreTextView.show()
                }
                else {
                    imagesBinding.readMoreTextView.setOnClickListener(null)
                    imagesBinding.readMoreTextView.hide()
                }
            }
        }
    }

    /**
     * 圖片內容base設定
     *
     * @param data 要顯示的資料
     */
    private fun resetForShowImageContent(data : ForumPost){
        // Posts with no image list skip this step entirely; the text and visibility work below
        // only happens when images is non-null.
        data.message.images ?: return
        val item = itemView
        // 設置文字主題外觀
        val textView = imagesBinding.contentTextView
        // Clears the content text and lifts the line limit; setTextContent then writes the real
        // text.
        textView.setText(R.string.community_empty_text)
        textView.maxLines = Int.MAX_VALUE
        imagesBinding.readMoreTextView.setOnClickListener(null)
        val images = data.message.images!!
        // Picks which of the three layouts (single, two side by side, or three-plus grid) is
        // visible; setImageContent fills the same views using the same size cases.
        when(images.size)
        {
            // With an empty list no visibility is changed here, and setImageContent loads nothing.
            0 -> {
                // 不需要顯示圖片
            }
            1 -> {
                // 需要顯示單張圖片
                imagesBinding.communityThreeMoreImagesGroup.hide()
                imagesBinding.communityTwoImagesGroup.hide()
                imagesBinding.contentSingleImageView.show()
            }
            2 -> {
                // 需要顯示雙張圖片
                imagesBinding.communityThreeMoreImagesGroup.hide()
                imagesBinding.contentSingleImageView.hide()
                imagesBinding.communityTwoImagesGroup.show()
            }
            3 -> {
                // 需要顯示三張圖片
                imagesBinding.contentSingleImageView.hide()
                imagesBinding.communityTwoImagesGroup.hide()
                imagesBinding.threeMoreImagesFilterView.hide()
                imagesBinding.threeMoreImagesTextView.hide()
                imagesBinding.communityThreeMoreImagesGroup.show()
            }
            else -> {
                // 需要顯示三張以上的圖片
                imagesBinding.contentSingleImageView.hide()
                imagesBinding.communityTwoImagesGroup.hide()
                imagesBinding.communityThreeMoreImagesGroup.show()
                // Only the four-or-more case shows the filter overlay and count label; the
                // exactly-three case hides them so a recycled grid shows no stale count.
                imagesBinding.threeMoreImagesFilterView.show()
                imagesBinding.threeMoreImagesTextView.show()
            }
        }
    }

    /**
     * 顯示圖片主題內容
     *
     * @param data 要顯示的資料
     */
    private fun setImageContent(data : ForumPost){
        // Returns at once for a null image list; the size cases match those in
        // resetForShowImageContent.
        val images = data.message.images ?: return
        with(itemView){
            when(images.size){
                0 -> {
                    // 不需要顯示圖片
                }
                1 -> {
                    // Only the single-image layout gets a photo click listener.
                    val singleImage = images[0]
                    imagesBinding.contentSingleImageView.show(singleImage)
                    imagesBinding.contentSingleImageView.setOnClickListener {
                        // The click passes the local filePath when present, otherwise the full
                        // imageUrl, while the displayed picture comes from filePath or
                        // thumbnailImageUrl via show.
                        if (singleImage.filePath != null){
                            postView.get()?.clickPhoto(
                                imageUrl = singleImage.filePath,
                                itemView = it
                            )
                        }
                        else {
                            postView.get()?.clickPhoto(
                                imageUrl = singleImage.imageUrl,
                                itemView = it
                            )
                        }
                    }
                }
                // Two images fill the left and right views in list order.
                2 -> {
                    // 有兩張圖片
                    images[0].let {
                        imagesBinding.contentLeftTwoImageView.show(it)
                    }
                    images[1].let {
                        imagesBinding.contentRightTwoImageView.show(it)
                    }
                }
                // Exactly three images fill the grid's left, top-right and bottom-right views; the
                // overlay label was hidden in resetForShowImageContent.
                3 -> {
                    // 有三張圖片
                    images[0].let {
                        imagesBinding.contentLeftThreeMoreImageView.show(it)
                    }
                    images[1].let {
                        imagesBinding.contentRightTopThreeMoreImageView.show(it)
                    }

                    // 此處已經一定不是空的
                    images[2].let {
                        imagesBinding.contentRightBottomThreeMoreImageView.show(it)
                    }
                }
                else -> {
                    // 有三張以上的圖片
                    images[0].let {
                        imagesBinding.contentLeftThreeMoreImageView.show(it)
                    }
                    // 此處已經一定>三
                    images[1].let {
                        imagesBinding.contentRightTopThreeMoreImageView.show(it)
                    }

                    // 此處已經一定不是空的
                    images[2].let {
                        imagesBinding.contentRightBottomThreeMoreImageView.show(it)
                    }
                    // The label shows how many images are not displayed: for 7 images the template
                    // is formatted with 7 - 3 = 4.
                    imagesBinding.threeMoreImagesTextView.text = String.format(
                        moreTextStringTemplate,
                        images.size - 3
                    )
                }
            }
        }
    }

    /**
     * @receiver 要呈現真實圖片的位置
     * @param image 圖片物件
     */
    private fun ImageView.show(image : Image){
        // A local filePath wins over the remote thumbnail, and both are loaded with centre-inside
        // scaling so the whole image fits the view.
        if (image.filePath != null){
            requestManager.load(image.filePath)
                .apply(RequestOptions.centerInsideTransform())
                .into(this)
        }
        else {
            requestManager.load(image.thumbnailImageUrl)
                .apply(RequestOptions.centerInsideTransform())
                .into(this)
        }
    }

    /**
     * 復原footer的widget外觀
     */
    private fun resetFooter(){
        // Counts go back to the zero text and all three button listeners are removed, so a stale
        // listener from an earlier post cannot fire.
        footerBinding.likeCountTextView.setText(R.string.community_zero_text)
        footerBinding.replyCountTextView.setText(R.string.community_zero_text)
        footerBinding.likeButton.setOnClickListener(null)
        footerBinding.discussButton.setOnClickListener(null)
        footerBinding.thirdOptionButton.setOnClickListener(null)
    }

    /**
     * 設置footer的widget外觀
     *
     * @param data 要顯示的資料
     */
    private fun setFooter(data: ForumPost) {
        // The like listener is only re-added below for posts not yet liked, so after this reset an
        // already-liked post's like button does nothing.
        resetFooter()
        // 設定內容
        // 設定按讚數
        footerBinding.likeCountTextView.text = checkFooterCount(data.footer.likeCount)
        // 設定留言數
        footerBinding.replyCountTextView.text = checkFooterCount(data.footer.replyCount)

        // likeIsHighlight marks a post as already liked; setFooterStyle uses the same flag to pick
        // the active like colour.
        if (data.footer.likeIsHighlight.not()){
            // 還沒按過讚，要有按讚的功能
            footerBinding.likeButton.setOnClickListener {
                postView.get()?.likePost(data = data)
            }
        }
        footerBinding.discussButton.setOnClickListener {
            postView.get()?.clickToDiscuss(
                data = data,
                itemView = itemView
            )
        }
        // The third button bookmarks or shares depending on style.footerStyle.showBookmarkOption,
        // matching which icon setFooterStyle makes visible.
        footerBinding.thirdOptionButton.setOnClickListener {
            if (style.footerStyle.showBookmarkOption){
                // 顯示的是收藏功能
                postView.get()?.clickBookmark(data = data)
            }
            else {
                postView.get()?.sharePost(data = data)
            }
        }
    }

    /**
     * 設置主題的外觀
     *
     * @param data 要顯示的資料
     */
    override fun setStyle(data : ForumPost){
        // The row background comes from the style and is applied on every bind.
        itemView.setBackgroundColor(
            ContextCompat.getColor(itemView.context, style.backgroundColor)
        )
        setHeaderStyle()
        setContentStyle()
        setFooterStyle(data = data)
    }

    /**
     * 設置第一區的外觀
     */
    private fun setHeaderStyle(){
        imagesBinding.authorNameTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.headerStyle.nameTextColor
            )
        )
        // Sets a tint list on the ranking icon view from the header style, in addition to the tint
        // setHeader put on the drawable itself.
        imagesBinding.authorRankingIconImageView.imageTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    style.headerStyle.rankingIconTintColor
                )
            )
        imagesBinding.authorRankingTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.headerStyle.rankingTextColor
            )
        )
        imagesBinding.postCreateTimeTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.headerStyle.timeTextColor
            )
        )
        imagesBinding.moreActionImageView.setImageResource(
            style.headerStyle.moreActionIcon
        )
        // The more-action icon and its tint both come from the header style, so a style can change
        // the icon as well as its colour.
        imagesBinding.moreActionImageView.imageTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    style.headerStyle.moreActionIconTintColor
                )
            )
    }

    /**
     * 設置主題內容的外觀
     */
    private fun setContentStyle(){
        imagesBinding.contentTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.contentStyle.contentTextColor
            )
        )
        // The read-more label text is taken from the content style rather than fixed in the
        // layout.
        imagesBinding.readMoreTextView.setText(
            style.contentStyle.readMoreText
        )
        imagesBinding.readMoreTextView.setTextColor(
            ContextCompat.getColor(
                itemView.context,
                style.contentStyle.readMoreTextColor
            )
        )
    }

    /**
     * 設置footer的widget外觀
     */
    private fun setFooterStyle(data : ForumPost){
        // like
        footerBinding.likeIconImageView.setImageResource(
            style.footerStyle.likeIcon
        )
        // Active and inactive colours are applied to the like icon and its count together, so both
        // always carry the same tint.
        if (data.footer.likeIsHighlight){
            setFooterIconTextTint(
                color = style.footerStyle.likeActiveColor,
                imageTintView = footerBinding.likeIconImageView,
                textTintView = footerBinding.likeCountTextView
            )
        }
        else {
            setFooterIconTextTint(
                color = style.footerStyle.likeNonActiveColor,
                imageTintView = footerBinding.likeIconImageView,
                textTintView = footerBinding.likeCountTextView
            )
        }

        // reply
        footerBinding.replyIconImageView.setImageResource(
            style.footerStyle.discussIcon
        )
        if (data.footer.replyIsHighlight){
            setFooterIconTextTint(
                color = style.footerStyle.discussActiveColor,
                imageTintView = footerBinding.replyIconImageView,
                textTintView = footerBinding.replyCountTextView
            )
        }
        else {
            setFooterIconTextTint(
                color = style.footerStyle.discussNonActiveColor,
                imageTintView = footerBinding.replyIconImageView,
                textTintView = footerBinding.replyCountTextView
            )
        }

        // share
        footerBinding.shareImageView.setImageResource(
            style.footerStyle.shareIcon
        )
        // The share icon uses a single tint colour and, unlike like and reply, has no active
        // state.
        footerBinding.shareImageView.imageTintList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    itemView.context,
                    style.footerStyle.shareIconTintColor
                )
            )

        // bookmark
        if (data.footer.isBookmark){
            // 已收藏
            footerBinding.bookmarkImageView.setImageResource(
                style.footerStyle.bookmarkIcon
            )
        }
        else {
            // 沒有收藏
            footerBinding.bookmarkImageView.setImageResource(
                style.footerStyle.nonBookmarkIcon
            )
        }

        // bookmark & share
        style.footerStyle.showBookmarkOption.let {
            // Exactly one of bookmark and share is visible, chosen by the same flag that routes
            // the third button's click.
            footerBinding.bookmarkImageView.isVisible = it
            footerBinding.shareImageView.isVisible = !it
        }
    }
}
