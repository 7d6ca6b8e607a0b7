/*
 * Lists the callbacks that forum post cards invoke for user actions. Most receive the tapped post,
 * and those that open another screen or a photo also get the touched view, which may be null.
 */
package com.privovio.community.model.forum

import android.net.Uri
import android.view.View
import com.privovio.community.variable.forum.post.ForumPost

/**
 * 貼文卡片上的動作
 */
interface IForumPostView {
    fun clickDetail(data: ForumPost, itemView: View?)

    fun clickToDiscuss(data: ForumPost, itemView: View?)

    /**
     * @param showBookmarkOption 卡片上是收藏按鈕（選單因此提供分享）
     */
    fun clickMoreAction(data: ForumPost, showBookmarkOption: Boolean)

    fun clickExpand(data: ForumPost)

    fun likePost(data: ForumPost)

    fun clickPhoto(imageUrl: String?, itemView: View?)

    /**
     * Overload for local images given as a Uri rather than a URL string.
     */
    fun clickPhoto(imageUrl: Uri?, itemView: View?)

    fun clickBookmark(data: ForumPost)

    fun sharePost(data: ForumPost)
}
