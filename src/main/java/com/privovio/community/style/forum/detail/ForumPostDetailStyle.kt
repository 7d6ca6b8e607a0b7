package com.privovio.community.style.forum.detail

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.community.style.common.EditTextStyle
import com.privovio.community.style.forum.detail.reply.ReplyCardStyle
import com.privovio.community.style.forum.post.ForumPostCardStyle
import com.privovio.community.style.newpost.SendPhotoCardStyle
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 貼文內頁：標題列、貼文與回覆卡片、回覆輸入區與更多選單
 */
@Parcelize
data class ForumPostDetailStyle(
    @ColorRes val backgroundColor: Int = R.color.community_forum_post_backgroundColor,
    @DrawableRes val backIcon: Int = R.drawable.community_ic_back,
    val title: String = "貼文",
    @ColorRes val titleTextColor: Int = R.color.community_color_151414,
    val postCardStyle: ForumPostCardStyle = ForumPostCardStyle(),
    val replyCardStyle: ReplyCardStyle = ReplyCardStyle(),
    @ColorRes val editSpaceBackgroundColor: Int = R.color.community_forum_post_light_backgroundColor,
    val editTextStyle: EditTextStyle = EditTextStyle(),
    @DrawableRes val photoIcon: Int = R.drawable.community_ic_photo,
    @DrawableRes val sendIcon: Int = R.drawable.community_ic_send,
    @ColorRes val sendIconTintColor: Int = R.color.community_color_ffb13c,
    val sendPhotoCardStyle: SendPhotoCardStyle = SendPhotoCardStyle(),
    @ColorRes val moreActionBackgroundColor: Int = R.color.community_forum_post_more_action_bottom_sheet_backgroundColor,
    @ColorRes val moreActionTextColor: Int = R.color.community_forum_post_more_action_bottom_sheet_textColor
) : Parcelable
