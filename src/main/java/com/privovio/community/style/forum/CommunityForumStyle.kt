package com.privovio.community.style.forum

import android.os.Parcelable
import androidx.annotation.ColorRes
import com.privovio.community.style.common.SkeletonStyle
import com.privovio.community.style.forum.blocktitle.ForumBlockTitleStyle
import com.privovio.community.style.forum.detail.ForumPostDetailStyle
import com.privovio.community.style.forum.post.ForumPostCardStyle
import com.privovio.community.style.forum.promotion.ForumPromotionStyle
import com.privovio.community.style.ranking.ShowUserRanking
import com.privovio.integration.R
import kotlinx.parcelize.Parcelize

/**
 * 社團頁
 *
 * @property isShowAnnounce 顯示公告（並讓管理者設定、取消公告）
 */
@Parcelize
data class CommunityForumStyle(
    @ColorRes val backgroundColor: Int = R.color.community_forum_post_backgroundColor,
    val isShowAnnounce: Boolean = true,
    val postCardStyle: ForumPostCardStyle = ForumPostCardStyle(),
    val promotionStyle: ForumPromotionStyle = ForumPromotionStyle(),
    val blockTitleStyle: ForumBlockTitleStyle = ForumBlockTitleStyle(),
    val postDetailStyle: ForumPostDetailStyle = ForumPostDetailStyle(),
    val showUserRanking: ShowUserRanking = ShowUserRanking(),
    val skeletonStyle: SkeletonStyle = SkeletonStyle()
) : Parcelable
