package com.privovio.community.variable.forum.promotion

import com.privovio.community.variable.forum.post.ForumViewData

/**
 * 社團頁首：公告文字、推廣與發文列的大頭照
 */
data class ForumPageHeader(
    val announcement: String?,
    val promotions: List<ForumPromotion>,
    val profileImageUrl: String?
) : ForumViewData
