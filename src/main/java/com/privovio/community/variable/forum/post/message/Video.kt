/*
 * Video attached to an article or a comment. Each build overload returns null unless the video URL
 * is non-blank, so "  " gives null. It uses the content image, which may be null, as the
 * thumbnail.
 */
package com.privovio.community.variable.forum.post.message

import android.os.Parcelable
import com.privovio.backend2.ocean.service.api.variable.Article
import com.privovio.backend2.ocean.service.api.variable.Comment
import kotlinx.parcelize.Parcelize

/**
 * 貼文中的影片
 */
@Parcelize
data class Video(
    val videoUrl: String,
    val thumbnailImageUrl: String?
) : Parcelable {

    class Builder {
        fun build(article: Article?): Video? =
            article?.contentVideoUrl?.takeIf { it.isNotBlank() }?.let { Video(it, article.contentImage) }

        fun build(comment: Comment?): Video? =
            comment?.contentVideoUrl?.takeIf { it.isNotBlank() }?.let { Video(it, comment.contentImage) }
    }
}
