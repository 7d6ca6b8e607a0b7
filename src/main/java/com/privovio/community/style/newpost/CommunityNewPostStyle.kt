package com.privovio.community.style.newpost

import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.privovio.community.style.forum.post.PostHeaderStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 發文頁
 */
@Parcelize
data class CommunityNewPostStyle(
    @ColorRes val backgroundColor: Int = R.color.community_forum_post_backgroundColor,
    val title: String = "發表貼文",
    @ColorRes val titleTextColor: Int = R.color.community_color_151414,
    @ColorRes val cancelTextColor: Int = R.color.community_color_666666,
    @ColorRes val publishAbleTextColor: Int = R.color.community_color_ffb13c,
    @ColorRes val publishUnableTextColor: Int = R.color.community_forum_post_footer_tint_color,
    val headerStyle: PostHeaderStyle = PostHeaderStyle(),
    val showUserRanking: ShowUserRanking = ShowUserRanking(),
    val hint: String = "想說些什麼？",
    @ColorRes val hintTextColor: Int = R.color.community_newPost_hint_textColor,
    @ColorRes val inputTextColor: Int = R.color.community_color_151414,
    @DrawableRes val cameraIcon: Int = R.drawable.community_ic_camera,
    @DrawableRes val photoIcon: Int = R.drawable.community_ic_photo,
    val sendPhotoCardStyle: SendPhotoCardStyle = SendPhotoCardStyle()
) : Parcelable
