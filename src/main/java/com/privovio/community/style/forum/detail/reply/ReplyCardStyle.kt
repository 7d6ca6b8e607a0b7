package com.privovio.community.style.forum.detail.reply

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.community.style.forum.post.PostContentStyle
import com.privovio.community.style.forum.post.PostFooterStyle
import com.privovio.community.style.forum.post.PostHeaderStyle
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 回覆卡片
 */
@Parcelize
data class ReplyCardStyle(
    @ColorRes val backgroundColor: Int = R.color.community_forum_post_light_backgroundColor,
    val headerStyle: PostHeaderStyle = PostHeaderStyle(),
    val contentStyle: PostContentStyle = PostContentStyle(),
    val footerStyle: PostFooterStyle = PostFooterStyle()
) : Parcelable
