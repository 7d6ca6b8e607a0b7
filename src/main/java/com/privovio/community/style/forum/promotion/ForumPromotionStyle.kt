/*
 * Styles the forum page header as two parcelable parts: a promotion card with background, title
 * and time colours, and a post-write bar with background, hint colour, input background and icon,
 * so the whole set can travel in a Bundle.
 */
package com.privovio.community.style.forum.promotion

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 社團頁首：推廣卡片與發文列
 */
@Parcelize
data class ForumPromotionStyle(
    val cardStyle: CardStyle = CardStyle(),
    val postWriteStyle: PostWriteStyle = PostWriteStyle()
) : Parcelable {

    /**
     * Colour resource ids only; the default time colour is the same resource that PostHeaderStyle
     * uses for post creation times.
     */
    @Parcelize
    data class CardStyle(
        @ColorRes val backgroundColor: Int = R.color.community_forum_page_header_promotion_backgroundColor,
        @ColorRes val titleTextColor: Int = R.color.community_forum_post_header_promotion_title_textColor,
        @ColorRes val timeTextColor: Int = R.color.community_forum_post_header_createTime_textColor
    ) : Parcelable

    /**
     * Two colour ids and two drawable ids for the post-write bar; none are resolved here.
     */
    @Parcelize
    data class PostWriteStyle(
        @ColorRes val backgroundColor: Int = R.color.community_forum_page_header_post_write_backgroundColor,
        @ColorRes val hintTextColor: Int = R.color.community_forum_post_header_post_write_hint_textColor,
        @DrawableRes val editSpaceBackground: Int = R.drawable.community_shape_forum_header_user_post_background,
        @DrawableRes val postWriteIcon: Int = R.drawable.community_ic_forum_post_write
    ) : Parcelable
}
