package com.privovio.community.model.forum

import android.view.View
import com.privovio.community.variable.forum.post.ForumPost

/**
 * 公告區塊的摺疊
 */
interface IForumAnnouncementView {
    /**
     * @param isFold 區塊展開（顯示公告）
     */
    fun clickFoldButton(view: View?, isFold: Boolean)

    /**
     * 公告的更多選單（管理者可以取消公告）
     */
    fun clickAnnouncementMoreAction(postView: ForumPost, showShareOption: Boolean)
}
