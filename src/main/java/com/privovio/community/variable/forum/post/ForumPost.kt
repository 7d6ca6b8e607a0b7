/*
 * Post model for the community list, converted from a backend Article. Builder.build hands the
 * header, message and footer to their own builders. It returns null when the article, its id, its
 * create time, its author or its message is missing; the footer always builds. timeSecondsToCal
 * turns epoch seconds into a Taiwan-locale Calendar, and Reply reuses it.
 */
package com.privovio.community.variable.forum.post

import android.os.Parcelable
import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.community.variable.forum.post.footer.PostFooter
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.head.PostHeader
import com.privovio.community.variable.forum.post.message.PostMessage
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.parcelize.Parcelize

/**
 * 社團貼文
 *
 * @property isAnnouncement 是否為社團公告
 */
@Parcelize
data class ForumPost(
    val id: Long,
    val createTime: Calendar,
    val updateTime: Calendar,
    val header: PostHeader,
    val message: PostMessage,
    val footer: PostFooter,
    val isAnnouncement: Boolean = false
) : ForumViewData, Parcelable {

    class Builder {
        /**
         * 由魚塭文章建立（[ranking] 為作者在社團中的身分）；缺少 id、時間或作者時為 null
         */
        fun build(article: Article?, isAnnouncement: Boolean = false, ranking: Author.UserRanking = Author.UserRanking.Normal): ForumPost? {
            article ?: return null
            val id = article.articleId ?: return null
            // Article times are in seconds, so 90 becomes timeInMillis 90000.
            val createTime = timeSecondsToCal(article.createTime ?: return null)
            val header = PostHeader.Builder().build(article, ranking) ?: return null
            val message = PostMessage.Builder().build(article) ?: return null
            // updateTime is the moment of building, not a time read from the article.
            return ForumPost(
                id = id,
                createTime = createTime,
                updateTime = Calendar.getInstance(Locale.TAIWAN),
                header = header,
                message = message,
                footer = PostFooter.Builder().build(article),
                isAnnouncement = isAnnouncement
            )
        }
    }

    companion object {
        /**
         * Internal so that Reply.Builder in this module can share the same conversion.
         */
        internal fun timeSecondsToCal(second: Long): Calendar =
            Calendar.getInstance(Locale.TAIWAN).apply { timeInMillis = TimeUnit.SECONDS.toMillis(second) }
    }
}
