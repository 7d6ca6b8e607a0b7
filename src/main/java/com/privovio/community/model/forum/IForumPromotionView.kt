/*
 * Lists the callbacks for the forum header: the announcement text, a promotion, and starting a new
 * post.
 */
package com.privovio.community.model.forum

import com.privovio.community.variable.forum.promotion.ForumPromotion

/**
 * 社團頁首上的動作
 */
interface IForumPromotionView {
    fun clickAnnouncement(announcement: String)

    fun clickPromotion(promotion: ForumPromotion)

    fun clickNewPost()
}
