package com.privovio.community.style.forum.post

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 貼文卡片：背景、作者列、內文與底部按鈕
 */
@Parcelize
data class ForumPostCardStyle(
    @ColorRes val backgroundColor: Int = R.color.community_forum_post_backgroundColor,
    val headerStyle: PostHeaderStyle = PostHeaderStyle(),
    val contentStyle: PostContentStyle = PostContentStyle(),
    val footerStyle: PostFooterStyle = PostFooterStyle()
) : Parcelable

/**
 * 作者列：名稱、身分、時間與更多按鈕
 */
@Parcelize
data class PostHeaderStyle(
    @ColorRes val nameTextColor: Int = R.color.community_forum_post_header_author_name_textColor,
    @ColorRes val rankingIconTintColor: Int = R.color.community_forum_post_header_author_ranking_textColor,
    @ColorRes val rankingTextColor: Int = R.color.community_forum_post_header_author_ranking_textColor,
    @ColorRes val timeTextColor: Int = R.color.community_forum_post_header_createTime_textColor,
    @DrawableRes val moreActionIcon: Int = R.drawable.community_ic_more_horiz_white_24dp,
    @ColorRes val moreActionIconTintColor: Int = R.color.community_forum_post_footer_tint_color
) : Parcelable

/**
 * 內文與「閱讀更多」
 */
@Parcelize
data class PostContentStyle(
    @ColorRes val contentTextColor: Int = R.color.community_forum_post_text_content_color,
    val readMoreText: String = "閱讀更多",
    @ColorRes val readMoreTextColor: Int = R.color.community_forum_hyperlink_textColor
) : Parcelable

/**
 * 底部的讚、回覆、分享或收藏；按過的用 active 顏色
 *
 * @property showBookmarkOption 第三個按鈕為收藏（否則為分享）
 */
@Parcelize
data class PostFooterStyle(
    @DrawableRes val likeIcon: Int = R.drawable.community_ic_post_like,
    @ColorRes val likeActiveColor: Int = R.color.community_color_ffb13c,
    @ColorRes val likeNonActiveColor: Int = R.color.community_forum_post_footer_tint_color,
    @DrawableRes val discussIcon: Int = R.drawable.community_ic_post_discuss,
    @ColorRes val discussActiveColor: Int = R.color.community_color_ffb13c,
    @ColorRes val discussNonActiveColor: Int = R.color.community_forum_post_footer_tint_color,
    @DrawableRes val shareIcon: Int = R.drawable.community_ic_post_share,
    @ColorRes val shareIconTintColor: Int = R.color.community_forum_post_footer_share_tint_color,
    @DrawableRes val bookmarkIcon: Int = R.drawable.community_ic_post_bookmark,
    @DrawableRes val nonBookmarkIcon: Int = R.drawable.community_ic_post_non_bookmark,
    val showBookmarkOption: Boolean = true
) : Parcelable
