/*
 * Reply to a post, converted from a backend Comment with the same seconds-to-Calendar conversion
 * as ForumPost.
 */
package com.privovio.community.variable.postdetail

import android.os.Parcelable
import com.privovio.backend2.ocean.service.api.variable.Comment
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.footer.PostFooter
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.message.PostMessage
import java.util.Calendar
import kotlinx.parcelize.Parcelize

/**
 * 貼文的回覆
 */
@Parcelize
data class Reply(
    val id: Long,
    val author: Author,
    val createTime: Calendar,
    val message: PostMessage,
    val footer: PostFooter
) : Parcelable {

    class Builder {
        fun build(comment: Comment?): Reply? {
            comment ?: return null
            // Each elvis return inside the argument list aborts the whole build, so a missing id,
            // author, create time or message yields null. The footer keeps only the like count
            // (default 0) and the viewer's like flag; the reply count is 0 and the other flags are
            // false.
            return Reply(
                id = comment.articleId ?: return null,
                author = Author.Builder().build(comment.authorInfo) ?: return null,
                createTime = ForumPost.timeSecondsToCal(comment.createTime ?: return null),
                message = PostMessage.Builder().build(comment) ?: return null,
                footer = PostFooter(comment.likeCount ?: 0, 0, comment.isLike ?: false, false, false)
            )
        }
    }
}
